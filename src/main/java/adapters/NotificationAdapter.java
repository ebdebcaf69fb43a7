/*
 * Binds a list of notification items to RecyclerView rows, each showing a heading, a date, a
 * message and a colored severity badge chosen by the item's page value. Rows are inflated in
 * onCreateViewHolder, their views are looked up once in the holder constructor, and
 * onBindViewHolder fills them and attaches two click handlers on every bind. Tapping a row
 * serializes its item to JSON and opens a details activity with it. The share icon launches a
 * plain-text send chooser built from the heading and the message. The constructor keeps the
 * caller's list reference, so later edits to that list appear once the adapter is notified.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalvozo.indianweather.R;
import com.zalvozo.indianweather.activities.NotificationDetailsActivity;
import com.zalvozo.indianweather.api.NotificationItem;

import java.text.SimpleDateFormat;
import java.util.List;

import app.api.ApiClient;
import com.google.gson.Gson;
import listeners.OnItemClickListener;
import app.util3.Constants;
import app.util3.DateUtils;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final List<NotificationItem> notifications;
    private final Context context;
    private final com.android.volley.toolbox.ImageLoader imageLoader;
    private final OnItemClickListener listener;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.DATE_TIME_24H_FORMAT);

    public NotificationAdapter(List<NotificationItem> notifications, Context context, OnItemClickListener listener) {
        this.notifications = notifications;
        this.context = context;
        this.listener = listener;
        // The image loader comes from the shared ApiClient instance, fetched once when the adapter
        // is built.
        imageLoader = ApiClient.getInstance().getImageLoader();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        // A null entry is skipped without touching the holder's views.
        final NotificationItem notification = notifications.get(position);
        if(notification!=null){
            holder.titleView.setText(notification.getHeading());
            // When the item has no date, the current time is shown in the 12-hour form, so the
            // text reflects when the row was bound and can change when it is bound again.
            if(notification.getNotificationDate()!=null)
                holder.dateView.setText(notification.getNotificationDate());
            else
                holder.dateView.setText(DateUtils.nowDateTime12());
            // A null message is set to an empty string so a recycled row does not keep the
            // previous item's text.
            if(notification.getMessage()!=null)
                holder.contentView.setText(notification.getMessage());
            else
                holder.contentView.setText("");
            // String.matches treats the tab constant as a regular expression that must match the
            // whole page value. Alert pages get orange, radar or lightning pages get red, and
            // every other page gets yellow. Each branch sets both the background and the icon, so
            // a recycled row never mixes two colors.
            if(notification.getPage().matches(Constants.ALERT_TAB)){
                holder.severityLayout.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.ic_notification_severity_background_orange));
                holder.severityIcon.setImageDrawable(
                        ContextCompat.getDrawable(context,R.drawable.ic_alert_orange));
            }
            else if(notification.getPage().matches(Constants.RADAR_TAB) || notification.getPage().matches(Constants.LIGHTNING_TAB)){
                holder.severityLayout.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.ic_notification_severity_background_red));
                holder.severityIcon.setImageDrawable(
                        ContextCompat.getDrawable(context,R.drawable.ic_alert_red));
            }
            else
            {
                holder.severityLayout.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.ic_notification_severity_background_yellow));
                holder.severityIcon.setImageDrawable(
                        ContextCompat.getDrawable(context,R.drawable.ic_alert_yellow));
            }
            // The listener is set again on each bind and captures this bind's final item, so a
            // recycled row always opens the item it is currently showing.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NotificationDetailsActivity.class);
                    // The item travels as a JSON string under the shared key, so the details
                    // screen must parse it back into the same NotificationItem shape.
                    intent.putExtra(Constants.JSON_STRING_KEY, new Gson().toJson(notification));
                    context.startActivity(intent);
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Acme Forecaster");
                    // When the message is null or equals the heading ignoring case, only the
                    // heading is shared so the text is not repeated. For example, heading "Heavy
                    // rain" with message "heavy rain" gives "Heavy rain :" followed by the
                    // download line.
                    if(notification.getMessage()==null || notification.getMessage().equalsIgnoreCase(notification.getHeading()))
                        share.putExtra(Intent.EXTRA_TEXT, notification.getHeading()+
                                " :\n\nDownload Acme Forecaster:\n https://play.google.com/store/apps/details?id=com.example.forecaster&hl=en");
                    else
                        share.putExtra(Intent.EXTRA_TEXT, notification.getHeading()+" :\n\n"+notification.getMessage()
                                +"  \n\nDownload Acme Forecaster:\n https://play.google.com/store/apps/details?id=com.example.forecaster&hl=en");
                    share.setType("text/plain");
                    // createChooser asks the user to pick a target app on every share instead of
                    // using a remembered default.
                    context.startActivity(Intent.createChooser(share, "Send To"));
                }
            });
        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout parameters.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);
        return new NotificationViewHolder(itemView, listener);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final NetworkImageView imageView;
        private final TextView dateView;
        private final OnItemClickListener listener;
        private final LinearLayout parentLayout,severityLayout;
        private final TextView contentView;
        private final ImageView shareButton,severityIcon;

        /**
         * Each id must exist in notification_list_item, or findViewById returns null and binding
         * fails later on that view.
         */
        public NotificationViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            dateView = itemView.findViewById(R.id.notification_date);
            titleView = itemView.findViewById(R.id.alert_title);
            imageView = itemView.findViewById(R.id.image_notification);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            shareButton = itemView.findViewById(R.id.image_share);
            severityLayout = itemView.findViewById(R.id.layout_severity_background);
            severityIcon = itemView.findViewById(R.id.image_severity_icon);
            contentView = itemView.findViewById(R.id.alert_content);
        }
    }
}
