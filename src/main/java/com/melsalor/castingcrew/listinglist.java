/*
 * Detail screen for one listing. It reads the database root once and takes the create_list entry
 * whose key is the "p" intent extra. It fills the text views from that entry, then downloads the
 * picture whose storage path is the entry's img value into a temp file and shows it. The call and
 * email actions read the number and address back from the filled text views. A ScalingLayout
 * expands when tapped while collapsed and collapses on a tap of the root layout, and fade
 * animations swap the fab icon for the filter panel.
 */
package com.melsalor.castingcrew;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import iammert.com.view.scalinglib.ScalingLayout;
import iammert.com.view.scalinglib.ScalingLayoutListener;
import iammert.com.view.scalinglib.State;

import java.io.File;
import java.io.IOException;

public class listinglist extends AppCompatActivity {
    TextView ex,emailt,lf,he,pt,rt,date,description,evname,sendemail,location,connectnumber,call;
    ImageView photo;
    InterstitialAd interstitialAd;
     String ADUNIT_INTERSTITAL = "YOUR_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listingdetail);
        evname=(TextView)findViewById(R.id.Event_name_dde);
        call=(TextView)findViewById(R.id.call);
        interstitialAd = new InterstitialAd(listinglist.this, ADUNIT_INTERSTITAL);
        description=(TextView)findViewById(R.id.dis);
        photo=(ImageView)findViewById(R.id.imageViewdd);
        sendemail=(TextView)findViewById(R.id.imageViewWatchLatern);
        connectnumber=(TextView)findViewById(R.id.connect_details1);
        pt=(TextView)findViewById(R.id.ptype);
        rt=(TextView)findViewById(R.id.R_type);
        date=(TextView)findViewById(R.id.date_type);
        lf=(TextView)findViewById(R.id.lf);
        he=(TextView)findViewById(R.id.heighttypr);
        ex=(TextView)findViewById(R.id.expr);
        emailt=(TextView)findViewById(R.id.email_type);
        location=(TextView)findViewById(R.id.Location_type);
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The "p" extra must be a decimal string. A missing or non-numeric extra makes
                // Integer.parseInt throw NumberFormatException.
                final int position=Integer.parseInt(getIntent().getStringExtra("p"));
                // Shown as date and month joined by a colon, for example "12:6". Each field read
                // here must exist in the entry, because getValue returns null for a missing child
                // and toString then throws.
                date.setText(dataSnapshot.child("create_list").child(""+position).child("date").getValue().toString()+":"+dataSnapshot.child("create_list").child(""+position).child("month").getValue().toString());
                evname.setText(dataSnapshot.child("create_list").child(""+position).child("fun").getValue().toString());
                connectnumber.setText(dataSnapshot.child("create_list").child(""+position).child("con_number").getValue().toString());
                pt.setText(dataSnapshot.child("create_list").child(""+position).child("pro_type").getValue().toString());
                rt.setText(dataSnapshot.child("create_list").child(""+position).child("Roal_type").getValue().toString());
                lf.setText(dataSnapshot.child("create_list").child(""+position).child("Looking_for").getValue().toString());
                he.setText(dataSnapshot.child("create_list").child(""+position).child("height").getValue().toString());
                ex.setText(dataSnapshot.child("create_list").child(""+position).child("Exprienced").getValue().toString());
                emailt.setText(dataSnapshot.child("create_list").child(""+position).child("email").getValue().toString());
                location.setText(dataSnapshot.child("create_list").child(""+position).child("Location").getValue().toString());
                description.setText(dataSnapshot.child("create_list").child(""+position).child("dis").getValue().toString());
                // The img value is resolved as a path inside the bucket. It is the same text
                // UserAccess used as the upload path.
                StorageReference photoref= FirebaseStorage.getInstance()
                        .getReferenceFromUrl("gs://media-bucket.example")
                        .child(dataSnapshot.child("create_list").child(""+position).child("img").getValue().toString());
                try {
                    // The file is created in the default temp directory and deleted in both
                    // callbacks, so each visit leaves no download behind.
                    final File file=File.createTempFile("image","jpg");
                    photoref.getFile(file).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                            // The file is decoded before it is deleted; reversing the order would
                            // decode a missing file and show nothing.
                            final Bitmap bitmap= BitmapFactory.decodeFile(file.getAbsolutePath());
                            photo.setImageBitmap(bitmap);
                            file.delete();

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            file.delete();
                            Toast.makeText(listinglist.this,"image not loded",Toast.LENGTH_SHORT).show();}
                    });
                }
                catch (IOException e) {
                    e.printStackTrace();}
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read shows the error text, and the views keep their layout defaults.
                Toast.makeText(listinglist.this,""+databaseError.toString(),Toast.LENGTH_SHORT).show();
            }
        });

        sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventName=evname.getText().toString();
                // The subject names the event, the body is empty, and the recipient is the address
                // shown on screen. If this is tapped before the data arrives, the views still hold
                // their layout text.
                sendemail("New Query for "+eventName,"",emailt.getText().toString());
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final ImageView fabIcon = (ImageView) findViewById(R.id.fabIcon);
        final LinearLayout filterLayout = (LinearLayout) findViewById(R.id.filterLayout);

        final ScalingLayout scalingLayout = (ScalingLayout) findViewById(R.id.scalingLayoutn);
        scalingLayout.setListener(new ScalingLayoutListener() {
            @Override
            public void onCollapsed() {
                // On collapse the icon fades in and the panel fades out over 150 ms. The icon is
                // made visible at the start and the panel is hidden at the end.
                ViewCompat.animate(fabIcon)
                        .alpha(1f)
                        .setDuration(150)
                        .start();
                ViewCompat.animate(filterLayout)
                        .alpha(0f)
                        .setDuration(150)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                fabIcon.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                filterLayout.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        }).start();
            }

            @Override
            public void onExpanded() {
                // On expand the fades are reversed over 200 ms. The panel becomes visible first
                // and the icon is hidden once its fade ends.
                ViewCompat.animate(fabIcon)
                        .alpha(0f)
                        .setDuration(200)
                        .start();
                ViewCompat.animate(filterLayout)
                        .alpha(1f)
                        .setDuration(200)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                                filterLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                fabIcon.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                            }
                        }).start();

            }

            @Override
            public void onProgress(float progress) {
                // During a drag the icon is hidden as soon as any scaling happens, and the panel
                // stays hidden until fully expanded. The collapse or expand callbacks then restore
                // whichever view fits the final state.
                if (progress > 0) {
                    fabIcon.setVisibility(View.INVISIBLE);
                }

                if (progress < 1) {
                    filterLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        scalingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state check means taps on an expanded layout do nothing here; collapsing
                // comes only from the root layout handler below.
                if (scalingLayout.getState() == State.COLLAPSED) {
                    scalingLayout.expand();
                }
            }
        });

        findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only collapses an expanded layout, so taps on the root while collapsed are
                // ignored.
                if (scalingLayout.getState() == State.EXPANDED) {
                    scalingLayout.collapse();
                }
            }
        });
    }
    public void checkPermission(){
        // Without CALL_PHONE the permission is requested with request code 1 and nothing is
        // dialled on this tap. The call is placed only on a tap made while the permission is held.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},1);

        }else {
            Intent intent =new Intent(Intent.ACTION_CALL);
            // The number comes from the displayed text view, so it is whatever was loaded from
            // con_number.
            intent.setData(Uri.parse("tel:"+connectnumber.getText().toString()));
            startActivity(intent);

        }
    }

    public void sendemail(String subject, String message, String toEmail){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,new String[] {toEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        intent.putExtra(Intent.EXTRA_TEXT,message);
        // The message/rfc822 type limits the chooser to apps that handle mail.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent,"Choose an Email client :"));

    }
}
