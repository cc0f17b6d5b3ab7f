/*
 * Feeds a list view with Days records and shows each one as a countdown: content, category title,
 * bgid, stored date, and the signed day difference from today. The colour of the countdown number
 * is chosen from the record's bgid. getFilter narrows the rows by category title by replacing the
 * list reference with matches from copy_list. list and copy_list start as the same object, so
 * filtering never changes the caller's list.
 */
package com.talvalia.mydaysmatters.days;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter extends BaseAdapter {

	private Context context;
	private List<Days>list;
	/**
	 * Unfiltered source that every filter pass starts from, so successive searches do not narrow
	 * each other.
	 */
	private List<Days>copy_list;
	private Myfilter myfilter;

	public DaysAdapter(Context context,List<Days>list) {
		this.context = context;
		this.list = list;
		copy_list=list;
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
		// Returns the row position rather than the record's database id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Inflates and caches the row views only for a new row; recycled rows reuse the holder
		// from the view tag.
		if (convertView== null){
			convertView=View.inflate(context,R.layout.note_layout1,null);
			vh=new ViewHolder();
			vh.tv_content=convertView.findViewById(R.id.tv_content);
			vh.tv_time=convertView.findViewById(R.id.tv_time);
			vh.tv_title=convertView.findViewById(R.id.tv_title);
			vh.tv_day=convertView.findViewById(R.id.tv_day);
			vh.tv_daytime=convertView.findViewById(R.id.tv_daytime);
			vh.tv_have=convertView.findViewById(R.id.tv_have);
			vh.tv_clatitle=convertView.findViewById(R.id.tv_clatitle);
			vh.tv_bid=convertView.findViewById(R.id.tv_bid);
			convertView.setTag(vh);
		}else {
			vh=(ViewHolder)convertView.getTag();
		}
		vh.tv_content.setText(list.get(position).getContent());
		vh.tv_clatitle.setText(list.get(position).getClasstitle());
		vh.tv_bid.setText(list.get(position).getbgId()+"");
		vh.tv_time.setText(list.get(position).getTime());
		// bgid values "11" to "18" each pick a colour; any other value falls back to the same
		// yellow as "11".
		if (list.get(position).getbgId().equals("11")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.color_yeelow));
		}else if (list.get(position).getbgId().equals("12")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them5));
		}else if (list.get(position).getbgId().equals("13")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		}else if (list.get(position).getbgId().equals("14")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them19));
		}else if (list.get(position).getbgId().equals("15")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them13));
		}else if (list.get(position).getbgId().equals("16")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them4));
		}else if (list.get(position).getbgId().equals("17")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them14));
		}else if (list.get(position).getbgId().equals("18")){
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.them7));
		}else {
			vh.tv_daytime.setTextColor(context.getResources().getColor(R.color.color_yeelow));
		}
		// An empty title is shown as "无标题" (no title).
		if (list.get(position).getTitle().equals("")){
			vh.tv_title.setText("无标题");
		}else {
			vh.tv_title.setText(list.get(position).getTitle());
		}

		String oldTime = list.get(position).getTime();//原日期
		String newTime = TimeUtil.getDateToString(System.currentTimeMillis());//当前日期
		// Compares the stored date with today's date string: 0 shows "今天" (today), a positive
		// value such as 5 shows "还有 5 天" (5 days left), and -3 shows "已过 3 天" (3 days passed).
		long dayOff = TimeUtil.getDays(oldTime,newTime);
		Log.i("dayOff",list.get(position).getTime()+"====" +newTime+"====="+dayOff);
		if (dayOff==0){
			vh.tv_have.setText("");
			vh.tv_daytime.setText("今天");
			vh.tv_day.setText("");

		}else if (dayOff>0){
			vh.tv_have.setText("还有");
			vh.tv_daytime.setText(String.valueOf(dayOff));
			vh.tv_day.setText("天");
		}else {
			vh.tv_have.setText("已过");
			vh.tv_daytime.setText(String.valueOf(Math.abs(dayOff)));
			vh.tv_day.setText("天");
		}
		return convertView;
	}
	public Filter getFilter(){
		if (myfilter==null){
			myfilter=new Myfilter();
		}
		return myfilter;
	}
	class Myfilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results=new FilterResults();
			List<Days> arr;
			// A null or empty constraint restores the full copy_list object itself, not a copy.
			if (TextUtils.isEmpty(constraint)){
				arr=copy_list;
			}else {
				arr=new ArrayList<>();
				for (Days days:copy_list) {
					// Case-sensitive substring match on the category title only.
					if (days.getClasstitle().contains(constraint)){
						Log.i("TAG++","ooooo=="+days.getClasstitle());
						arr.add(days);
					}
				}
			}
			results.values=arr;
			results.count=arr.size();
			return results;
		}
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
				// The list reference is swapped before notifying; an empty result calls
				// notifyDataSetInvalidated instead of notifyDataSetChanged.
				list= (List<Days>) results.values;
			if (results.count>0){
				notifyDataSetChanged();
			}else {
				notifyDataSetInvalidated();
			}
		}
	}

	private class ViewHolder {
		TextView tv_content,tv_time,tv_title,tv_day,tv_daytime,tv_have,tv_clatitle,tv_bid;
	}
}
