/*
 * Binds a list of Days records to list rows and filters them by category. getView reuses each
 * row's cached views, then maps the background code to a drawable and the category name to an
 * icon. It also compares the record's date with today to show a countdown or an elapsed count. The
 * filter searches the list given to the constructor and swaps the adapter's working list for the
 * result, which changes what getCount, getItem and getView read.
 */
package com.talvalia.mydaysmatters.days;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter1 extends BaseAdapter {

    private Context context;
    /**
     * list is what the row methods read and is replaced by each filter result; copy_list keeps the
     * constructor's reference and is what every filter pass searches, so an empty query brings
     * back the full list.
     */
    private List<Days> list, copy_list;
    /**
     * Created lazily by getFilter and then reused for every later call.
     */
    private Myfilter myfilter;

    public DaysAdapter1(Context context, List<Days> list) {
        this.context = context;
        this.list = list;
        this.copy_list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current, possibly filtered, list, so the same record can
        // get a different id after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_listview_other, null);
            holder.cardView_color = convertView.findViewById(R.id.cardView_color);
            holder.iv_kind_icon = convertView.findViewById(R.id.iv_kind_icon);
            holder.tv_title_name = convertView.findViewById(R.id.tv_title_name);
            holder.tv_days_time = convertView.findViewById(R.id.tv_days_time);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_day = convertView.findViewById(R.id.tv_day);
            holder.tv_have = convertView.findViewById(R.id.tv_have);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_days_time.setText(list.get(position).getTime());
        // Background codes "11" to "18" each select a drawable; any other code falls back to
        // shape1, the same drawable as "11".
        if (list.get(position).getbgId().equals("11")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape1);
        } else if (list.get(position).getbgId().equals("12")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape10);
        } else if (list.get(position).getbgId().equals("13")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape9);
        } else if (list.get(position).getbgId().equals("14")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape_sure);
        } else if (list.get(position).getbgId().equals("15")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape5);
        } else if (list.get(position).getbgId().equals("16")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape6);
        } else if (list.get(position).getbgId().equals("17")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape3);
        } else if (list.get(position).getbgId().equals("18")) {
            holder.cardView_color.setBackgroundResource(R.drawable.shape7);
        } else {
            holder.cardView_color.setBackgroundResource(R.drawable.shape1);
        }

        // An empty title is shown as the fixed fallback text instead of leaving the title blank.
        if (list.get(position).getTitle().equals("")) {
            holder.tv_title_name.setText("无标题");
        } else {
            holder.tv_title_name.setText(list.get(position).getTitle());
        }

        // Only the five category names checked here get an icon; any other category clears the
        // image so a recycled row does not keep the icon from its previous record.
        if (list.get(position).getClasstitle().equals("生活")) {
            holder.iv_kind_icon.setImageResource(R.drawable.draw_cup);
        } else if (list.get(position).getClasstitle().equals("工作")) {
            holder.iv_kind_icon.setImageResource(R.drawable.draw_live);
        } else if (list.get(position).getClasstitle().equals("学习")) {
            holder.iv_kind_icon.setImageResource(R.drawable.draw_stdudy);
        } else if (list.get(position).getClasstitle().equals("旅游")) {
            holder.iv_kind_icon.setImageResource(R.drawable.draw_travel);
        } else if (list.get(position).getClasstitle().equals("恋爱")) {
            holder.iv_kind_icon.setImageResource(R.drawable.draw_love);
        } else {
            holder.iv_kind_icon.setImageDrawable(null);
        }

        // The day count comes from TimeUtil.getDays on the record date and today's formatted date.
        // Zero shows the today label and empties the side fields. A positive count shows the
        // remaining prefix, and a negative count shows the elapsed prefix with the absolute value,
        // so a dayOff of -3 is displayed as 3 with the day suffix.
        String time = TimeUtil.getDateToString(System.currentTimeMillis());
        long dayOff = TimeUtil.getDays(list.get(position).getTime(), time);
        Log.i("dayOff", list.get(position).getTime() + "====" + time + "=====" + dayOff);
        if (dayOff == 0) {
            holder.tv_have.setText("");
            holder.tv_time.setText("今天");
            holder.tv_day.setText("");
        } else {
            if (dayOff > 0) {
                holder.tv_have.setText("还有");
                holder.tv_time.setText(String.valueOf(dayOff));
                holder.tv_day.setText("天");
            } else {
                holder.tv_have.setText("已过");
                holder.tv_time.setText(String.valueOf(Math.abs(dayOff)));
                holder.tv_day.setText("天");
            }
        }
        return convertView;
    }

    /**
     * Returns the same Myfilter instance on every call after the first.
     */
    public Filter getFilter() {//过滤
        if (myfilter == null) {
            myfilter = new Myfilter();
        }
        return myfilter;
    }

    class Myfilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();//过滤结果
            List<Days> list1;
            // An empty or null query returns the original list unchanged. Otherwise a record
            // matches when its category title contains the query as a substring, which
            // String.contains checks case-sensitively.
            if (TextUtils.isEmpty(charSequence)) {
                list1 = copy_list;
            } else {
                list1 = new ArrayList<>();
                for (Days day : copy_list) {
                    if (day.getClasstitle().contains(charSequence)) {
                        Log.i("TAG++", "ooooo==" + day.getClasstitle());
                        list1.add(day);
                    }
                }
            }
            results.values = list1;
            results.count = list1.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {//刷新页面
            // Only the reference is swapped, so copy_list is untouched. A non-empty result
            // refreshes the rows, while an empty one invalidates the data set.
            list = (List<Days>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Holds the row views found once at inflation; the instance is stored in the row's tag.
     */
    private class ViewHolder {
        private ConstraintLayout cardView_color;
        private TextView tv_title_name;
        private TextView tv_days_time;
        private ImageView iv_kind_icon;
        private TextView tv_time;
        private TextView tv_day;
        private TextView tv_have;

    }

}
