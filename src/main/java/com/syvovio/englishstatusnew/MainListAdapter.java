/*
 * Feeds the home screen RecyclerView from a list where each null entry is a native ad slot and
 * each CategoryModel is a category row. getItemViewType turns that into view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either has AppManage fill
 * the ad placeholder or binds the category's image, title and a cycling background. Tapping a
 * category card goes through an interstitial callback before opening StatusListActivity with that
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.ContantViewHolder> {
    public Context context;
    private LayoutInflater inflater;
    private List<CategoryModel> dataList;
    int index;

    /**
     * Row backgrounds, picked by categoryId modulo the array length.
     */
    int[] backgrounds = {R.drawable.demo_list, R.drawable.demo_list1, R.drawable.demo_list2};


    public MainListAdapter(Context context, List<CategoryModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The cast requires an Activity context; any other Context throws ClassCastException.
        AppManage.getInstance(context).loadintertialads((Activity) context,AppManage.ADMOB_I1,AppManage.FACEBOOK_I1);
    }

    @NonNull
    @Override
    public ContantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // view type 0 is a native ad slot, 1 is a category row
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_view, parent, false);
            return new ContantViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item, parent, false);
            return new ContantViewHolder(view);
        }
        return new ContantViewHolder(null);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContantViewHolder holder, final int position) {

        // Switching on the holder's own view type keeps each holder bound with the layout it was
        // inflated for.
        switch (holder.getItemViewType()) {
            case 0:
                AppManage.getInstance(context).show_NATIVE(holder.native_adplaceholder, AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);
                break;

            case 1:

                // position counts ad slots too, so it indexes dataList directly, and for type 1
                // the entry is a category.
                String title = dataList.get(position).Title;
                String imagename = dataList.get(position).ImageName;
                int categoryId = dataList.get(position).CategoryId;
                int resImg = context.getResources().getIdentifier(imagename, "drawable", context.getPackageName());
                holder.imageView.setImageResource(resImg);
                holder.textView.setText(title);
                // categoryId 7 gives 7 % 3 = 1 and the demo_list1 background, so ids three apart
                // share a background.
                holder.lilist.setBackground(context.getResources().getDrawable(backgrounds[categoryId%backgrounds.length]));

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // title and categoryId are captured for this row, so the callback opens
                        // the category that was tapped.
                        AppManage.getInstance(context).show_INTERSTIAL(context, new AppManage.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Vibrator v=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(100);
                                CategoryModel passDataModel = new CategoryModel("M", title, categoryId);
                                Intent intent = new Intent(context, StatusListActivity.class);
                                intent.putExtra("passDataModel", passDataModel);
                                context.startActivity(intent);
                            }
                        },AppManage.app_mainClickCntSwAd);
                    }
                });
                break;
        }

    }


    /**
     * The nulls that MainActivity inserts become ad slots here.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * One holder class serves both layouts. findViewById returns null for ids absent from the
     * inflated layout, so ad holders carry null category views and category holders carry a null
     * native_adplaceholder.
     */
    public class ContantViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView textView;
        CardView cardView;
        LinearLayout liimage,litext,lilist;

        FrameLayout native_adplaceholder;

        public ContantViewHolder(View view) {
            super(view);

            lilist=view.findViewById(R.id.lilist);
            liimage=view.findViewById(R.id.liimage);
            litext=view.findViewById(R.id.litext);



            imageView = view.findViewById(R.id.image_view);
            textView = view.findViewById(R.id.text_view);
            cardView = view.findViewById(R.id.card_view);
            native_adplaceholder = view.findViewById(R.id.native_adplaceholder);
        }

    }

}
