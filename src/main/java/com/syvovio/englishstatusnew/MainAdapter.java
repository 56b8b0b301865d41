/*
 * Binds categories into a BaseAdapter list using row_item views with each category's title and
 * drawable. A tap on a card goes through an interstitial callback, then vibrates and opens
 * StatusListActivity with that category. It has no ad-slot view type, so every entry is read as a
 * category.
 */
package com.syvovio.englishstatusnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pesonal.adsdk.AppManage;

import java.util.List;

public class MainAdapter extends BaseAdapter {
    public Context context;
    private LayoutInflater inflater;
    private List<CategoryModel> dataList;

    public MainAdapter(Context context, List<CategoryModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        AppManage.getInstance(context).loadintertialads((Activity) context,AppManage.ADMOB_I1,AppManage.FACEBOOK_I1);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * getItem and getItemId return constants, so callers asking the list for items or ids get null
     * and 0 at every position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        // Recycled rows skip inflation, and every view is rebound below, so no text or image from
        // an earlier row remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_item, null);
        }

        ImageView imageView = convertView.findViewById(R.id.image_view);
        TextView textView = convertView.findViewById(R.id.text_view);
        CardView cardView = convertView.findViewById(R.id.card_view);


        String title = dataList.get(position).Title;
        String imagename = dataList.get(position).ImageName;
        int categoryId = dataList.get(position).CategoryId;


        // getIdentifier finds the drawable by its name string and returns 0 when none matches.
        int resId = context.getResources().getIdentifier(imagename, "drawable", context.getPackageName());
        imageView.setImageResource(resId);
        textView.setText(title);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // title and categoryId are captured per row, so each card opens its own category;
                // app_mainClickCntSwAd is passed through to AppManage as is.
                AppManage.getInstance(context).show_INTERSTIAL(context, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Vibrator v=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                        // Buzzes for 100 ms before navigating.
                        v.vibrate(100);
                        CategoryModel passDataModel = new CategoryModel("M",title,categoryId);
                        Intent intent = new Intent(context, StatusListActivity.class);
                        intent.putExtra("passDataModel",passDataModel);
                        context.startActivity(intent);
                    }},AppManage.app_mainClickCntSwAd);
            }
        });
        return convertView;
    }
}
