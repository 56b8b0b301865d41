/*
 * Fills RecyclerView rows from a list of StatusModel in which null entries mark native ad slots
 * and other entries are statuses. getItemViewType maps null to 0 and other entries to 1;
 * onCreateViewHolder inflates the ad or status layout by that type. onBindViewHolder hands ad
 * slots to AppManage and binds status text plus a star showing the favourite flag. Tapping a row
 * cycles its background colour through a field shared by all rows. Tapping the star writes the
 * flipped flag through DatabaseAccess, updates the model in memory and rebinds that row.
 */
package com.syvovio.englishstatusnew;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    public Context context;
    private List<StatusModel> dataList;
    /**
     * One counter for the whole adapter, so the next tap on any row continues from the colour the
     * last tapped row got.
     */
    int index;

    /**
     * Six ARGB colours, indexed modulo the length: from index 5 the next tap gives (5 + 1) % 6 =
     * 0, which is white.
     */
    int[] colors = {Color.WHITE, 0xFFFFF59D, 0xFFB3E5FC, 0xFFC8E6C9, 0xFFF8BBD0, 0xFFD1C4E9};


    public StatusAdapter(List<StatusModel> dataList, Context context) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // view type 0 is a native ad slot, 1 is a status row
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.native_ad_view : R.layout.status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatusViewHolder holder, final int position) {

        // Ad holders have no status views, so they return before touching dataList, whose entry
        // here is null.
        if (holder.getItemViewType() == 0) {
            AppManage.getInstance(context).show_NATIVE(holder.native_adplaceholder, AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);
            return;
        }
        final StatusModel statusModel = dataList.get(position);
        holder.tv_status.setText(statusModel.Status);
        // The flag is compared as the string "1", and anything else, including null, shows the
        // empty star.
        holder.img_like.setImageResource("1".equals(statusModel.IsFevourite)
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

        holder.li_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances before applying, so the first tap after creation sets colour 1, not
                // white.
                index = (index + 1) % colors.length;
                holder.li_status.setBackgroundColor(colors[index]);
            }
        });
        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Computes the new value first, so the database write and the in-memory model get
                // the same value.
                String fav = "1".equals(statusModel.IsFevourite) ? "0" : "1";
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context.getApplicationContext());
                // The database is opened and closed around this single write.
                databaseAccess.open();
                databaseAccess.setLike(statusModel.id, fav);
                databaseAccess.close();
                statusModel.IsFevourite = fav;
                // Uses the holder's current position instead of the captured position, which can
                // be stale once items shift.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the only marker of an ad slot, so the list must keep nulls where ads
        // belong.
        return dataList.get(position) != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {

        TextView tv_status;
        ImageView img_like;
        LinearLayout li_status;

        /**
         * Found only in the ad layout; in a status row this lookup is null, as the status fields
         * are in an ad row.
         */
        FrameLayout native_adplaceholder;

        public StatusViewHolder(View view) {
            super(view);

            li_status = view.findViewById(R.id.li_status);
            tv_status = view.findViewById(R.id.tv_status);
            img_like = view.findViewById(R.id.img_like);
            native_adplaceholder = view.findViewById(R.id.native_adplaceholder);
        }

    }

}
