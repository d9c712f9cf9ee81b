#!/usr/bin/env bash
# Called by Maven (pom.xml). "main": unpacks the AARs that Maven copied into target/aar/main, puts
# their classes into target/classes and makes R and target/resources.ap_ with Debian's aapt; the
# stand-ins' data starts as a copy of stubs/data. "test": unpacks the test AARs into
# target/test-classes and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
unpack() { # aar, folder for its classes
  local d=$T/aar/x/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x META-INF/MANIFEST.MF
  done
  return 0
}
if [ "$1" = test ]; then
  for a in $T/aar/test/*.aar; do unpack "$a" $T/test-classes; done
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melsalor.castingcrew
EOF
  exit 0
fi
mkdir -p $T/classes $T/generated-sources/r
res=() packages=()
for a in $T/aar/main/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/x/$(basename "$a" .aar)
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    # aapt v1 takes ids in values files only as items
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
    res+=(-S "$d/res")
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
[ -e $T/data ] || cp -r stubs/data $T/data
