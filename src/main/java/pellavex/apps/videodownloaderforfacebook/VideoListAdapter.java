/*
 * List adapter that turns "]"-separated strings into rows, each with a title, a thumbnail and
 * play, share and delete icons. At the indexes listed in adPositions it shows banner-ad rows in
 * place of the entries. The icons carry their row index as a tag and share this adapter with the
 * play, share and delete listeners, which write selectedPosition before reading items. items is
 * the list object passed in, so removals made by ConfirmDeleteListener change what getCount
 * reports.
 */
package pellavex.apps.videodownloaderforfacebook;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.TreeSet;

public class VideoListAdapter extends BaseAdapter {
    Context context;
    /**
     * Each entry is split on "]", where field 1 is the title and field 2 the file path, so an
     * entry needs at least three fields.
     */
    ArrayList<String> items = new ArrayList<String>();
    InterstitialAd interstitialAd;
    AdView adView;
    String listType;
    String currentPath;
    /**
     * Index of the row last tapped; the click listeners write it from the icon's tag and the
     * delete confirmation reads it.
     */
    int selectedPosition;

    /**
     * A separate list built from arrList in the constructor, so later removals from items do not
     * change it.
     */
    public ArrayList<String> entries;

    /**
     * Row positions that become ads; when it is null, every row is a video row.
     */
    private TreeSet adPositions = new TreeSet();

    private LayoutInflater inflater;

  
    public VideoListAdapter(Context context, ArrayList<String> arrList, TreeSet adPositions, String listType) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = arrList;
        this.adPositions = adPositions;
        entries = new ArrayList();
        if (arrList != null) {
            entries.addAll(arrList);
        }

        this.listType = listType;
    }

    public String getTitle(int loc) {
        // For example, "a]My clip]/x.mp4" gives "My clip".
        return items.get(loc).split("]")[1];
    }

    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return this.getTitle(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad row and 0 a video row. With adPositions {3}, row 3 becomes an ad and the
        // entry at items index 3 is not shown.
        return (adPositions != null && adPositions.contains(position) ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // This must cover both types returned above, so that ListView keeps a separate recycling
        // pool for each.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        View rowView;
        switch (type) {
            case 0:
                rowView = inflater.inflate(R.layout.activity_listview, null);
                TextView txtname = (TextView) rowView.findViewById(R.id.txtname);
                ImageView ivVideoThumb = (ImageView) rowView.findViewById(R.id.imageView);
                ImageView ivPlayVideo = (ImageView) rowView.findViewById(R.id.playImageView);
                ImageView ivShareVideo = (ImageView) rowView.findViewById(R.id.shareImageView);
                ImageView ivDeleteVideo = (ImageView) rowView.findViewById(R.id.deleteImageView);
                if (this.items.get(position) != null) {
                    txtname.setText(this.getTitle(position));
                    // Tags, the path and the thumbnail are set only for the "DWLIST" list type;
                    // other rows get the title alone.
                    if (this.listType == "DWLIST" || this.listType.equals("DWLIST")) {
                        ivDeleteVideo.setTag(new Integer(position));
                        ivPlayVideo.setTag(new Integer(position));
                        ivShareVideo.setTag(new Integer(position));
                        this.currentPath = this.items.get(position).split("]")[2];
                        // The thumbnail is decoded from the file on this thread every time the row
                        // is drawn. createVideoThumbnail returns null when it cannot decode one,
                        // which leaves the image empty.
                        ivVideoThumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(currentPath, MediaStore.Video.Thumbnails.MICRO_KIND));
                    }

                }

                // Play Click Listener
                ivPlayVideo.setOnClickListener(new PlayClickListener(this));
                ivShareVideo.setOnClickListener(new ShareClickListener(this));
                ivDeleteVideo.setOnClickListener(new DeleteClickListener(this));
                return rowView;
            case 1:
                // Each ad row inflates a fresh layout and sends a new banner request, and adView
                // keeps only the banner drawn most recently.
                rowView = inflater.inflate(R.layout.admob_listitem, null);
                this.adView = (AdView) rowView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                this.adView.loadAd(adRequest);
                return rowView;
        }
        // This line runs only for a type other than 0 or 1, which getItemViewType never returns.
        return convertView;

    }

}
