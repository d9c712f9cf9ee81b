/*
 * Builds the home screen: an auto-cycling image slider and a list of entries from the database's
 * "create_list" node. onCreateView sets up the slider, then attaches a one-shot listener to the
 * database root. When data arrives, the fields of entries whose status is "1" are gathered into
 * parallel lists, which ContactsAdapter turns into rows of the RecyclerView. The fun and connumber
 * lists are fields that each load clears and refills; the others are rebuilt per load. A failed
 * read shows its error in a toast.
 */
package com.melsalor.castingcrew.ui.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.melsalor.castingcrew.ContactsAdapter;
import com.melsalor.castingcrew.R;
import com.melsalor.castingcrew.SliderAdapterExample;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    SliderView sliderView;

    /**
     * These live as long as the fragment, unlike the per-load lists. Each completed load refills
     * them.
     */
    ArrayList<String> connumber = new ArrayList<>();
    ArrayList<String> fun= new ArrayList<>();
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned across configuration changes.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        final  RecyclerView ll=view.findViewById(R.id.ll);
        DatabaseReference reference= FirebaseDatabase.getInstance().getReference();
        // Shown when the data arrives and dismissed after the adapter is set.
        final ProgressDialog pp=new ProgressDialog(getContext());
        sliderView= view.findViewById(R.id.imageSlider);




        SliderAdapterExample adapter =new SliderAdapterExample(getActivity());
        adapter.setCount(5);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimations.SLIDE);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();



        // This replaces the SLIDE indicator animation set above, so THIN_WORM is the one in
        // effect.
        sliderView.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {

                // position is the index of the clicked indicator dot; the slider jumps to that
                // page.
                sliderView.setCurrentPagePosition(position);
            }
        });




        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Skips all work if the fragment was detached before the data arrived.
                    if (getActivity() == null) return;
                    pp.show();
                    // Clearing first keeps a repeated load from appending the same entries twice.
                    fun.clear();
                    connumber.clear();
                    ArrayList<String> dates=new ArrayList<>();
                    ArrayList<String> months=new ArrayList<>();
                    ArrayList<String> locations=new ArrayList<>();
                    ArrayList<String> keys=new ArrayList<>();

                  // Reads each entry under its own key, so a deleted entry leaves no gap.
                    for (DataSnapshot entry : snapshot.child("create_list").getChildren()){
                        String i = entry.getKey();

                        // getKey gives the entry's key, so child(i+"") is the same node as entry.
                        // The status is compared as text, so a stored string "1" and a stored
                        // number 1 both pass.
                        if (snapshot.child("create_list").child(i+"").child("status").getValue().toString().equals("1")){
                        dates.add(snapshot.child("create_list").child(i+"").child("date").getValue().toString());
                        months.add(snapshot.child("create_list").child(i+"").child("month").getValue().toString());
                        fun.add(snapshot.child("create_list").child(i+"").child("fun").getValue().toString());
                        locations.add(snapshot.child("create_list").child(i+"").child("Location").getValue().toString());
                        connumber.add(snapshot.child("create_list").child(i+"").child("con_number").getValue().toString());
                        // keys gets the key at the same index as the other four fields, so a row
                        // can be traced back to its node.
                        keys.add(i+"");

                        }

                    }
                // The list gets its layout manager only now, after the data is in.
                ll.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The lists are parallel: index i in each belongs to the same entry, whose key is
                // keys[i]. connumber is collected but not passed here.
                ContactsAdapter contactsAdapter= new ContactsAdapter(getActivity(),dates,months,fun,locations,keys);
                ll.setAdapter(contactsAdapter);
                pp.dismiss();





            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                if (getActivity() == null) return;
                // The dialog is only shown in onDataChange, so it is not showing here, and
                // dismissing it has no effect.
                Toast.makeText(getActivity(),""+error.toString(),Toast.LENGTH_SHORT).show();
                pp.dismiss();

            }
        });



        // The view is returned before the database read completes; the list fills in when the
        // callback runs.
        return view;
    }
}
