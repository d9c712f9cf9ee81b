/*
 * Data holder for a user record that Firebase maps field by field, with each key spelled like its
 * field name. The status key has the same name as the value UserAccess writes directly under
 * users/<mobile>/status.
 */
package com.melsalor.castingcrew;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class user {
    public String username;
    public String email;
    public String complexion;
    public String Age;
    public String Hight;
    public String mobile;
    public String status;

    public user() {
        // Default constructor required for calls to DataSnapshot.getValue(user.class)
    }
    /**
     * The parameter order differs from the assignment order, so callers must follow the parameter
     * list.
     */
    public user(String username,String email,String complexion,String Age,String Hight,String mobile,String status){
        this.Age=Age;
        this.complexion=complexion;
        this.Hight=Hight;
        this.username=username;
        this.email=email;
        this.mobile=mobile;
        this.status=status;
    }
}
