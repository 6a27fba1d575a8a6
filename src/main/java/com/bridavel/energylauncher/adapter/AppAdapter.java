/*
 * Shows a list of apps in a RecyclerView, one row per AppHolder entry, each row with an icon and a
 * title. Tapping the icon or the title starts the package's launch intent from the PackageManager,
 * and long-pressing either one opens the system uninstall screen for that package. The row count
 * is the size of the list passed in, and row N reads index N of entry N's own lists.
 */
package com.bridavel.energylauncher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridavel.energylauncher.R;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.RowViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Stored by reference from the constructor, so getItemCount and the click handlers read this
     * same list object.
     */
    private ArrayList<AppHolder> item;

    public AppAdapter(Context context, ArrayList<AppHolder> itemArray) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        item = itemArray;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_layout, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        // Any exception thrown while binding, such as an index out of range or a null list, is
        // caught and ignored, so that row keeps whatever views and listeners it already had.
        try{
            // Captured as a final value so the listeners below use the position from bind time;
            // for example, row 3 shows item.get(3).getAppTitle().get(3).
            final int pos = holder.getAdapterPosition();
            holder.mAppTitle.setText(item.get(pos).getAppTitle().get(pos));
            holder.mAppIcon.setImageDrawable(item.get(pos).getAppIcon().get(pos));
            holder.mAppIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pName = item.get(pos).getPackageName().get(pos);
                    // This is null for a package with no launchable activity, and then the tap
                    // does nothing.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(pName);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });

            // The title repeats the icon's handlers, so either view launches or uninstalls the
            // same package.
            holder.mAppTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pName = item.get(pos).getPackageName().get(pos);
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(pName);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });

            holder.mAppIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The "package:" URI form names the app for the ACTION_DELETE screen.
                    Uri packageUri = Uri.parse("package:" + item.get(pos).getPackageName().get(pos));
                    Intent uninstallIntent =
                            new Intent(Intent.ACTION_DELETE, packageUri);
                    context.startActivity(uninstallIntent);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });

            holder.mAppTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Uri packageUri = Uri.parse("package:" + item.get(pos).getPackageName().get(pos));
                    Intent uninstallIntent =
                            new Intent(Intent.ACTION_DELETE, packageUri);
                    context.startActivity(uninstallIntent);
                    return true;
                }
            });
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    class RowViewHolder extends RecyclerView.ViewHolder {
        ImageView mAppIcon;
        TextView mAppTitle;

        RowViewHolder(View convertView){
            super(convertView);
            mAppIcon = convertView.findViewById(R.id.app_icon);
            mAppTitle = convertView.findViewById(R.id.app_title);
        }
    }

}
