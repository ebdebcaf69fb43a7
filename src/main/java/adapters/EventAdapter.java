/*
 * Shows event cards in a RecyclerView, one per EventItem. Each card has a title, a background and
 * an optional banner image loaded with Glide, two footer texts, and a weather panel with wind,
 * temperature range, rain chance and humidity. onCreateViewHolder inflates the event card and
 * EventViewHolder finds its views. onBindViewHolder fills the card and forwards refresh taps, with
 * the row position, to the EventListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvozo.indianweather.R;

import java.util.List;

import app.fragments.WeatherFragment;
import com.bumptech.glide.Glide;
import models.EventItem;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {
    private final Context context;
    /**
     * The constructor assigns a WeatherFragment here, so WeatherFragment must implement
     * EventListener.
     */
    EventListener listener;
    /**
     * Held by reference; additions or removals need an adapter notify call to appear.
     */
    private List<EventItem > events;

    public EventAdapter(Context context, List<EventItem> events, WeatherFragment listener) {
        this.context = context;
        this.events = events;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, final int position) {
        
        holder.titleText.setText( events.get(position).getTitle());
        // The background loads only for a non-empty URL. Otherwise the image view keeps what a
        // previous bind loaded into it.
        if(events.get(position).getBackgroundImageUrl()!=null && !events.get(position).getBackgroundImageUrl().isEmpty()){
            Glide.with( context )
                    .load( events.get(position).getBackgroundImageUrl() )
                    .into( holder.backgroundImage );
        }
        if(events.get(position).getBannerImageUrl()!=null && !events.get(position).getBannerImageUrl().isEmpty()) {
            holder.bannerImage.setVisibility( View.VISIBLE );
            Glide.with( context )
                    .load( events.get(position).getBannerImageUrl() )
                    .into( holder.bannerImage );
        }else{
            // The banner is hidden when it has no URL. The load path sets it visible again.
            holder.bannerImage.setVisibility( View.INVISIBLE );
        }
        holder.bottomRightText.setText( events.get(position).getBottomRightText() );
        holder.bottomLeftText.setText( events.get(position).getBottomLeftText() );
        // The flag is a string compared case-insensitively with "true", so a null flag throws
        // here. Any other value hides the panel with INVISIBLE, which keeps its space.
        if (events.get(position).getShowWeather().equalsIgnoreCase( "true" )){
            holder.weatherPanel.setVisibility( View.VISIBLE );
        }else {
            holder.weatherPanel.setVisibility( View.INVISIBLE );
        }
        // Each value sits above its unit on two lines; for example, max 34 and min 26 show "34°C"
        // over "26°C". These texts are written even when the panel is hidden.
        holder.windText.setText( events.get(position).getWindSpeed()+"\nKM/H");
        holder.tempText.setText( events.get(position).getTempMax()+"°C"+"\n"+events.get(position).getTempMin()+"°C" );
        holder.rainText.setText( events.get(position).getRainProb()+"\nPERCENT" );
        holder.humidityText.setText( events.get(position).getHumidity()+"\nPERCENT" );
        // The callback reports the position this holder was bound with, captured when the listener
        // was created.
        holder.refreshButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefreshClick(position);
            }
        } );

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View cityLayout = inflater.inflate(R.layout.pager_item_event, parent, false);
        EventViewHolder viewHolder = new EventViewHolder(cityLayout);
        return viewHolder;
    }


    /**
     * Finds the card's views once at creation so each bind only sets their contents.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        TextView titleText,bottomLeftText,bottomRightText,windText,tempText,rainText,humidityText;
        ImageView backgroundImage,bannerImage,refreshButton;
        LinearLayout weatherPanel;

        public EventViewHolder(View itemView) {
            super(itemView);
            titleText=itemView.findViewById( R.id.txt_title );
            bottomLeftText=itemView.findViewById( R.id.txt_bottom_left );
            bottomRightText=itemView.findViewById( R.id.txt_bottom_right );
            weatherPanel=itemView.findViewById( R.id.weather_pan );
            backgroundImage=itemView.findViewById( R.id.img_background );
            bannerImage=itemView.findViewById( R.id.img_banner );
            tempText=itemView.findViewById( R.id.txt_temp );
            rainText=itemView.findViewById( R.id.txt_rain );
            humidityText=itemView.findViewById( R.id.txt_humidity );
            windText=itemView.findViewById( R.id.txt_wind );
            refreshButton=itemView.findViewById( R.id.btn_refresh );
        }
    }

    public interface EventListener {
        void onRefreshClick(final int position);
    }
}
