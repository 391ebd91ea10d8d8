/*
 * Binds a list of hourly forecast entries to RecyclerView rows. Each row is inflated from
 * layout_hourly, and its holder looks up its views once and sets their typeface. On bind, the
 * entry's timestamp, temperature and first weather condition fill the text views. The icon is read
 * from the app's assets under that condition's main name plus ".png".
 */
package com.welderex.pointweather.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderex.pointweather.R;
import com.welderex.pointweather.model.HourForecast;
import com.welderex.pointweather.util.General;
import com.welderex.pointweather.util.MyFonts;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Keeps the list reference it was given, not a copy, so later changes to that list show up in
 * getItemCount and binding.
 */
public class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.MyViewHolder> {

    private Context context;
    private List<HourForecast.ListBean> forecastList;

    public HourlyForecastAdapter(Context context, List<HourForecast.ListBean> forecastList) {
        this.context = context;
        this.forecastList = forecastList;
    }

    @Override
    public HourlyForecastAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hourly, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HourlyForecastAdapter.MyViewHolder holder, int position) {

        // Position comes from RecyclerView and is assumed to be below getItemCount for the same
        // list.
        final HourForecast.ListBean listBean = forecastList.get(position);

        holder.date.setText(String.valueOf(General.getDate(listBean.getDt())));
        holder.time.setText(General.getTime(listBean.getDt()));
        // The degree sign is appended after formatting, so General.getTemperature returns only the
        // number part.
        String temp = General.getTemperature(listBean.getMain().getTemp())+"°";
        holder.temp.setText(temp);
        // Reads index 0 of the weather list, so every entry must have at least one weather element
        // or get(0) throws.
        holder.main.setText(listBean.getWeather().get(0).getMain());
        holder.descr.setText(listBean.getWeather().get(0).getDescription());

        try {

            // The asset name comes straight from the condition's main text, so it must match a
            // .png file name in assets exactly, case included.
            String img = listBean.getWeather().get(0).getMain()+".png";

            InputStream stream = context.getAssets().open(img);
            Drawable d = Drawable.createFromStream(stream, null);
            stream.close();
            holder.imgHourly.setImageDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return forecastList.size();
    }

    /**
     * Declared as an inner (non-static) class so the constructor can read the adapter's context
     * for the typeface calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView time;
        TextView temp;
        TextView main;
        TextView descr;

        ImageView imgHourly;

        MyViewHolder(View view) {
            super(view);

            time = (TextView) view.findViewById(R.id.txt_hourly_time);
            date = (TextView) view.findViewById(R.id.txt_hourly_date);
            temp = (TextView) view.findViewById(R.id.txt_hourly_temp);
            main = (TextView) view.findViewById(R.id.txt_hourly_main);
            descr = (TextView) view.findViewById(R.id.txt_hourly_descr);

            imgHourly = (ImageView) view.findViewById(R.id.img_hourly_forecast);

            time.setTypeface(MyFonts.getAcid(context));
            date.setTypeface(MyFonts.getAcid(context));
            temp.setTypeface(MyFonts.getAcid(context));
            main.setTypeface(MyFonts.getAcid(context));
            descr.setTypeface(MyFonts.getAcid(context));
        }
    }
}
