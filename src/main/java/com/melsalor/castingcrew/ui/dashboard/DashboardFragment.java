/*
 * Shows the current user's profile, read from the realtime database and cloud storage, with a
 * logout button. onCreateView inflates the layout and wires logout to clear saved preference
 * entries and open the login screen. It then reads the whole database once. The callback picks the
 * record keyed by the saved number, fills the text views, and downloads the photo to a temporary
 * file that is decoded into the image view. The progress dialog appears when the data arrives and
 * is dismissed when the photo download succeeds or fails.
 */
package com.melsalor.castingcrew.ui.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melsalor.castingcrew.LoginActivity;
import com.melsalor.castingcrew.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class DashboardFragment extends Fragment {

    private DashboardViewModel dashboardViewModel;
    private TextView mLogoutBtn;
    private FirebaseAuth mAuth;
    private FirebaseUser mCurrentUser;
    /**
     * These five profile views are looked up inside the data callback, not in onCreateView, so
     * they stay null until the first read completes.
     */
    TextView name;
    TextView mobile;
    TextView Email;
    TextView Age;
    TextView complexion;

    TextView User_name;
    TextView user_Email;
    ImageView userimage ;


    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_dashboard, null,false);

          userimage = root.findViewById(R.id.user_img);
        user_Email = root.findViewById(R.id.User_Email);
        User_name = root.findViewById(R.id.User_name);
        mLogoutBtn = root.findViewById(R.id.logout);



        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes "mn" and "st" from the "mob" preferences, and apply writes the change in
                // the background. A later profile read finds no saved number and falls back to
                // "0".
                getActivity().getSharedPreferences("mob",Context.MODE_PRIVATE).edit().remove("mn").remove("st").apply();
                sendUserToLogin();
            }
        });


        // A reference to the database root: the single read below delivers the whole tree in one
        // snapshot, of which only users/<number> is used.
        final DatabaseReference reference= FirebaseDatabase.getInstance().getReference();
        final ProgressDialog pp=new ProgressDialog(getActivity());

        // A single-value listener fires once, so later changes to the record do not refresh the
        // screen.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                // If the fragment was detached before the data arrived, nothing is shown and the
                // dialog never opens.
                if (getActivity() == null) return;
                // the stored mobile number is the key of the user's record
                String number = getActivity().getSharedPreferences("mob", Context.MODE_PRIVATE).getString("mn", "0");
                // Shown here and dismissed only from the download's success or failure callback.
                pp.show();
                name=(TextView)root.findViewById(R.id.pro_name);
                mobile=(TextView)root.findViewById(R.id.pro_mobile);
                Email=(TextView)root.findViewById(R.id.pro_image);
                complexion=(TextView)root.findViewById(R.id.pro_com);
                Age=(TextView)root.findViewById(R.id.pro_Age);
                 // A field missing under users/<number> (all of them for the default "0") shows
                 // empty.
                 User_name.setText(Objects.toString(snapshot.child("users").child(number).child("username").getValue(), ""));
                 user_Email.setText(Objects.toString(snapshot.child("users").child(number).child("email").getValue(), ""));
                 name.setText(Objects.toString(snapshot.child("users").child(number).child("username").getValue(), ""));
                 mobile.setText(Objects.toString(snapshot.child("users").child(number).child("mobile").getValue(), ""));
                 Email.setText(Objects.toString(snapshot.child("users").child(number).child("email").getValue(), ""));
                 complexion.setText(Objects.toString(snapshot.child("users").child(number).child("complexion").getValue(), ""));
                 Age.setText(Objects.toString(snapshot.child("users").child(number).child("Age").getValue(), ""));
                FirebaseStorage storage= FirebaseStorage.getInstance();

                // The photo's storage path is the username, so a different username looks up a
                // different file. Without a username "null" is looked up and not found.
                StorageReference storageReference = storage.getReferenceFromUrl("gs://app-storage.example").child(""+snapshot.child("users").child(number).child("username").getValue());
                try {
                    // The suffix is used as given, with no dot added, so the name ends in "jpg";
                    // only the path matters to the decoder.
                    final File file=File.createTempFile("image","jpg");
                    // The download runs asynchronously and writes into the temporary file; the
                    // listeners below run once it finishes.
                    storageReference.getFile(file)
                            .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                    // decodeFile returns null for a file it cannot decode, and
                                    // setting a null bitmap clears the image.
                                    Bitmap bitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
                                    userimage.setImageBitmap(bitmap);
                                    // The decoded bitmap is held in memory, so the temporary file
                                    // is no longer needed.
                                    file.delete();
                                    pp.dismiss();
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // On failure the image view keeps what it showed before.
                            file.delete();
                            pp.dismiss();
                        }
                    });

                } catch (IOException e) {
                    // Only createTempFile throws here; when it does, no download starts.
                    e.printStackTrace();
                }

            }

            // A cancelled read leaves all profile fields and the image unset.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });













        return  root;
    }

    /**
     * Starts LoginActivity on top; the current activity is not finished, so it stays on the back
     * stack.
     */
    private void sendUserToLogin() {
        Intent loginintent= new Intent(getActivity(),LoginActivity.class);
        startActivity(loginintent);

    }
}
