/*
 * A RecyclerView adapter over two parallel lists, videoName and videoId. Each row is bound to the
 * name at its position, and a tap on it sends a YouTube watch link built from the id at the same
 * position to the system with ACTION_VIEW. The row count comes from videoName alone.
 */
package com.lorbera.yogi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbera.yogi.R;

import java.util.ArrayList;

/** One row a video, showing its name; tapping a row plays that video by its id. */
public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.ViewHolder> {

    /**
     * Index i of videoId must be the video named at index i of videoName. videoId needs at least
     * as many entries, or a tap throws IndexOutOfBoundsException.
     */
    ArrayList<String> videoName, videoId;
    Context context;

    public VideoGalleryAdapter(ArrayList<String> videoName, ArrayList<String> videoId, Context context) {
        this.videoName = videoName;
        this.videoId = videoId;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtVideoName.setText(videoName.get(position));
        // A new listener is set on every bind, so a recycled row plays the video of the position
        // it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoName.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtVideoName;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_video must be the TextView itself, or this cast throws.
            txtVideoName = (TextView) itemView;
        }
    }
}
