/*
 * Binds MenuModel rows to items inflated from menu_item, painting each with its color, title,
 * duration and a pause or play icon chosen from the model's playing flag. The adapter plays
 * nothing itself: its two buttons pass the row's model to the listeners the owner registers
 * through the setters, and both must be set before a row is tapped. The icon is read from the flag
 * only at bind time, so after changing flags the owner has to rebind rows for the icons to follow.
 */
package com.ralralin.ringtone.callertune.marathiringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * One interface serves both buttons; the listener receives the tapped row's model.
     */
    public interface CardClickListener {
        void onCardClick(MenuModel bean);
    }

    private Context context;
    private ArrayList<MenuModel> menuModelList;
    private CardClickListener cardPlayPauseClickListner;
    private CardClickListener cardNextClickListener;

    /**
     * Keeps the caller's list itself, so changes the owner makes to it appear once the adapter is
     * notified.
     */
    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    public void setCardPlayPauseClickListner(CardClickListener listener) {
        cardPlayPauseClickListner = listener;
    }

    public void setCardNextClickListener(CardClickListener listener) {
        cardNextClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuModel model = menuModelList.get(position);
        holder.itemView.setBackgroundColor(model.getColor());
        holder.title.setText(model.getTitle());
        holder.duration.setText(model.getDuration());
        holder.playPause.setImageResource(model.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The tapped row's flag flips here; MainActivity's listener clears the other rows and plays or stops.
        holder.playPause.setOnClickListener(v -> {
            model.setisPlaying(!model.isPlaying());
            cardPlayPauseClickListner.onCardClick(model);
        });
        // Unlike play/pause, next leaves the playing flag untouched.
        holder.next.setOnClickListener(v -> cardNextClickListener.onCardClick(model));
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    /**
     * Finds the four child views once per inflated row, so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView duration;
        ImageButton playPause;
        ImageButton next;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idTitle);
            duration = itemView.findViewById(R.id.idDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
