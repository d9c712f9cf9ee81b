/*
 * Admin screen with two separate forms. The top form writes a status value for the user stored
 * under the typed mobile number. When that value is "1" it also sends a welcome SMS through a GET
 * request on a Volley queue that is created on first use. The lower form builds a casting listing:
 * a live database listener keeps the sequence field filled with the next free key under
 * create_list, and a tap on the image area picks a picture into filePath. The submit button then
 * uploads that picture and writes the listing under the sequence key. The event name joins the two
 * steps, because it is both the storage path of the upload and the listing's img value.
 */
package com.melsalor.castingcrew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.IOException;

public class UserAccess extends AppCompatActivity {
    ImageView img;
    /**
     * Set only in onActivityResult after a successful pick. It stays null until then, and while it
     * is null uploadImage does nothing.
     */
    public Uri filePath;
    StorageReference storageReference;
    EditText sequno,eventName,Mobile,email,Location,date,experience,projectstype,roletype,lookingtype,description,month,height;
    FirebaseStorage storage;
    DatabaseReference mDatabase;
    /**
     * Built on the first SMS send and reused for later sends, so repeated taps share one queue.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_access);
        Button button=(Button)findViewById(R.id.us);
        final EditText usermobile=(EditText)findViewById(R.id.userMobileNumbetr);
        final EditText access=(EditText)findViewById(R.id.ful_nametwo);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is written before the value is checked, so any text in the field is
                // stored, not only "1". Only "1" counts as adding the user; every other value
                // takes the blocked branch.
                FirebaseDatabase.getInstance().getReference().child("users").child(usermobile.getText().toString()).child("status").setValue(access.getText().toString());

                if (access.getText().toString().equals("1")){
                    Toast.makeText(UserAccess.this,usermobile.getText().toString()+"Added Sucessfully",Toast.LENGTH_SHORT).show();
                    // The typed number is placed in the text so the recipient sees which number to
                    // log in with.
                    String message = "Welcome to Starlight Talent now you are our registered member. Kindly, Download our app using this link https://play.google.com/store/apps/details?id=com.melsalor.castingcrew and login with Your Registered Number("+usermobile.getText().toString()+") . And Find The Best With Us . For any Query Feel Free to Contact Us at info@talent-hub.example";

                    // SMS gateway request; query values are URL-encoded
                    String url = "https://nimbusit.co.in/api/swsendSingle.asp?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&sender=CSSAPP&sendto="+Uri.encode(usermobile.getText().toString())+"&message= "+Uri.encode(message);
                    // Both the success and error callbacks dismiss the dialog, so it closes
                    // whether the gateway answers or fails. The response body is not read.
                    final ProgressDialog pp=new ProgressDialog(UserAccess.this);
                    pp.setMessage("loading....");
                    pp.show();
                    StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            pp.dismiss();


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pp.dismiss();
                        }
                    });
                    // The null check means Volley.newRequestQueue runs once per activity instance
                    // rather than on every tap.
                    if (requestQueue==null) requestQueue= Volley.newRequestQueue(UserAccess.this);
                    requestQueue.add(request);
                }else {
                    // This branch covers every value other than "1", including an empty field.
                    Toast.makeText(UserAccess.this,usermobile.getText().toString()+"is Blockes Sucessful",Toast.LENGTH_SHORT).show();
                }
            }
        });
        storage=FirebaseStorage.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        sequno=(EditText)findViewById(R.id.seqnoupload);
        eventName=(EditText)findViewById(R.id.ful_nameupload);
        Mobile=(EditText)findViewById(R.id.mobile_numberupload);
        email=(EditText)findViewById(R.id.Email_idupload);
        Location=(EditText)findViewById(R.id.Conplexionupload);
        date=(EditText)findViewById(R.id.dateupload);
        experience=(EditText)findViewById(R.id.experienceuupload);
        projectstype=(EditText)findViewById(R.id.projecttypeupload);
        roletype=(EditText)findViewById(R.id.roletypeupload);
        lookingtype=(EditText)findViewById(R.id.lookingforupload);
        description=(EditText)findViewById(R.id.Descriptionupload);
        // The root storage reference is kept so uploadImage can build child paths from the event
        // name.
        storageReference=storage.getReference();
        month=(EditText)findViewById(R.id.monthupload);

        height=(EditText)findViewById(R.id.hightupload);

        // Read again after each change, so the key shown is one that no listing has.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The key starts at the child count plus one and steps past any key already taken.
                // With keys 1, 2 and 4 the count is 3, so seq starts at 4, finds it taken, and
                // settles on 5. Math.toIntExact throws ArithmeticException if the count exceeds
                // the int range. The listener watches the whole root, so a change anywhere reruns
                // this and overwrites whatever is typed in the sequence field.
                int seq=Math.toIntExact(dataSnapshot.child("create_list").getChildrenCount()+1);
                while (dataSnapshot.child("create_list").child(seq+"").getValue()!=null) seq++;
                // The field stays editable, and writeNewListing uses whatever text it holds at
                // submit time as the key.
                sequno.setText(seq+"");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        img=(ImageView)findViewById(R.id.img_profileupload);
        RelativeLayout top=(RelativeLayout)findViewById(R.id.relupload);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen picture comes back through onActivityResult, not through this call.
                selectImage(img);
            }
        });

        Button all=(Button)findViewById(R.id.sudataupload);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload runs asynchronously and the listing is written right after it starts,
                // without waiting. The listing's img value is the event name whether or not a
                // picture was chosen or the upload succeeds.
                uploadImage();
                // The event name is passed twice, as imageName and as fun, so the listing's img
                // and fun hold the same text. The img value then matches the storage path
                // uploadImage used.
                writeNewListing(sequno.getText().toString(),experience.getText().toString(),Location.getText().toString(),lookingtype.getText().toString(),roletype.getText().toString(),Mobile.getText().toString(),date.getText().toString(),eventName.getText().toString(),month.getText().toString(),projectstype.getText().toString(),description.getText().toString(),eventName.getText().toString(),email.getText().toString(),height.getText().toString());
            }
        });




    }

    private void selectImage(ImageView img) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 22 is the value onActivityResult checks to recognise this pick.
        startActivityForResult(Intent.createChooser(intent, "Select Image from here..."), 22);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves filePath and the preview unchanged.
        if (requestCode == 22
                && resultCode == RESULT_OK
                && data != null && data.getData() != null) {


            filePath = data.getData();
            Bitmap bitmap = null;
            try {
                try {
                    bitmap = MediaStore
                            .Images
                            .Media
                            .getBitmap(
                                    getContentResolver(),
                                    filePath);
                }

                catch (IOException e) {
                    // On a read failure bitmap stays null, so the preview below is cleared rather
                    // than kept.
                    e.printStackTrace();
                }

                // Setting image on image view using Bitmap
                img.setImageBitmap(bitmap);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void uploadImage() {
        if (filePath != null) {


            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading...");
            progressDialog.show();
            // The file is stored at a path equal to the event name text at upload time. A later
            // upload with the same name replaces the stored file.
            storageReference.child(eventName.getText().toString()).putFile(filePath)
                    .addOnSuccessListener(
                            new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                    // Image uploaded successfully
                                    // Dismiss dialog
                                    progressDialog.dismiss();
                                    Toast
                                            .makeText(UserAccess.this,
                                                    "Image Uploaded!!",
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                }
                            })

                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Error, Image not uploaded
                            progressDialog.dismiss();
                            Toast
                                    .makeText(UserAccess.this,
                                            "Failed "
                                                    + e.getMessage(),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    })
                    .addOnProgressListener(
                            new OnProgressListener<UploadTask.TaskSnapshot>() {

                                // Progress Listener for loading
                                // percentage on the dialog box
                                @Override
                                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                    // The percentage is the transferred bytes over the total
                                    // bytes. For example, 512 of 2048 bytes gives 25.0, shown as
                                    // "Uploaded 25%". The int cast truncates, so 99.9 shows as 99.
                                    double progress
                                            = (100.0
                                            * taskSnapshot.getBytesTransferred()
                                            / taskSnapshot.getTotalByteCount());
                                    progressDialog.setMessage(
                                            "Uploaded "
                                                    + (int) progress + "%");
                                }
                            });
        }
    }
    /**
     * The sequence text becomes the child key under create_list, and setValue replaces whatever
     * node already sits at that key.
     */
    private void writeNewListing(String sequence,String experience,String location,String looking,String roletype,String connectnumber,String date,String imageName,String month,String projecttype,String description,String fun,String email,String height) {
        // Arguments are reordered to match the constructor's parameter order, which differs from
        // this method's.
        listuploadmodal newListing = new listuploadmodal(experience,location, looking,roletype, connectnumber, date, imageName,month, projecttype, description,fun,email,height);
        // The constructor does not set status, so it is forced to "1" here for every new listing.
        newListing.status="1";
        mDatabase.child("create_list").child(sequence).setValue(newListing);
    }
}
