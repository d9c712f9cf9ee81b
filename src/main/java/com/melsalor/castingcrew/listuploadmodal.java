/*
 * Data holder for one casting listing, stored under create_list/<sequence>. Firebase maps each
 * public field to a key spelled exactly like the field name. These names are therefore the keys
 * listinglist reads, such as Exprienced, Roal_type and con_number, and renaming a field changes
 * the stored key.
 */
package com.melsalor.castingcrew;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Keys in the database that have no matching field are skipped when an entry is read into this
 * class.
 */
@IgnoreExtraProperties
public class listuploadmodal {
    public String Exprienced;
    public String dis;
    public  String fun;
    public  String Location;
    public String Looking_for;
    public String Roal_type;
    public String email;
    public  String con_number;
    public String date;
    public String img;
    public String height;
    public String month;
    public String pro_type;
    /**
     * status is not set by either constructor and stays null unless assigned; writeNewListing sets
     * it to "1".
     */
    public String status;


    public listuploadmodal() {
        // Default constructor required for calls to DataSnapshot.getValue(listuploadmodal.class)
    }
    /**
     * The parameter order differs from the field order, so callers must pass values in this order,
     * not in declaration order.
     */
    public listuploadmodal(String Exprienced,String Location,String Looking_for,String Roal_type,String con_number,String date,String img,String month,String pro_type,String dis,String fun,String email,String height){
        this.Exprienced=Exprienced;
        this.Location=Location;
        this.Looking_for=Looking_for;
        this.Roal_type=Roal_type;
        this.con_number=con_number;
        this.date=date;
        this.img=img;
        this.month=month;
        this.pro_type=pro_type;
        this.dis=dis;
        this.fun=fun;
        this.email=email;
        this.height=height;

    }
}
