/*
 * RecyclerView adapter that shows cleaned paths as numbered lines. An entry whose flag is set is
 * parsed as a URI, and the text after its last colon is shown under the external storage root. Any
 * other entry shows its name unchanged.
 */
package app.cleanedpath;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.NamedFlag;

import ui.layout.MiscHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

public final class CleanedPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final public class PathViewHolder extends RecyclerView.ViewHolder {

        final public TextView pathView;

        public PathViewHolder(View itemView) {
            super(itemView);
            this.pathView = itemView.findViewById(R.id.tv_path);
        }
    }

    final public String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public List<NamedFlag> paths = new ArrayList<>();

    public CleanedPathAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the name's hash, so two entries with equal names get the same stable ID.
        return this.paths.get(position).name.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PathViewHolder virusViewHolder = (PathViewHolder) holder;
        NamedFlag namedBoolean = this.paths.get(position);
        String pathText;
        if(namedBoolean.enabled) {
           Uri uri = Uri.parse(namedBoolean.name);
            String path = uri.getPath();
            String[] forder = path.split(":");
            // For example, a URI path "/tree/primary:Download/x" gives "Download/x". At position 2
            // the shown text is "3)" plus the storage root, a separator, and "Download/x".
            if(forder.length>0) {
                String fpath = forder[forder.length-1];
                pathText = (position+1) + ")" +externalStorageRoot+File.separator+fpath;
            }else{
                pathText = (position+1) + ")" +uri.getPath();
            }
        }else{
            pathText = (position+1) + ")" +namedBoolean.name;
        }
        // Every line ends with a newline, which leaves blank spacing below the text.
        virusViewHolder.pathView.setText(pathText+"\n");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = MiscHelper.inflateView(parent, R.layout.list_item_cleaned_path, parent, false);
        return new PathViewHolder(itemView);
    }
}
