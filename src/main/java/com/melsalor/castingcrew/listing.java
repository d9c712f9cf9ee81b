/*
 * Array adapter that fills each list row with one entry's date, month, event name and location.
 * The values come from four parallel lists read at the same index.
 */
package com.melsalor.castingcrew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class listing extends ArrayAdapter {
     private final Activity context;
    private final ArrayList<String>date;
    private final ArrayList<String>month;
    private final ArrayList<String>funname;
    private final ArrayList<String>location;
    public  listing(Activity context,ArrayList<String>date,ArrayList<String>month,ArrayList<String>funname,ArrayList<String>location){
        // funname is the adapter's backing list, so the row count equals its size. The other three
        // lists must be at least as long, or get throws IndexOutOfBoundsException.
        super(context,R.layout.lisiting,funname);
        this.context=context;
        this.date=date;
        this.month=month;
        this.funname=funname;
        this.location=location;
    }

    @Override
    public View getView(int position,  View view,  ViewGroup parent) {
        // A recycled row is reused as is, and the layout is inflated only when none is offered.
        // Every field is overwritten below, so no stale text carries over.
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.lisiting, parent, false);
        }
        ((TextView) view.findViewById(R.id.date)).setText(date.get(position));
        ((TextView) view.findViewById(R.id.month)).setText(month.get(position));
        ((TextView) view.findViewById(R.id.fun)).setText(funname.get(position));
        ((TextView) view.findViewById(R.id.location)).setText(location.get(position));
        return view;
    }

}
