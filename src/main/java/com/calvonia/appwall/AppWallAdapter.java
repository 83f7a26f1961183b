/*
 * Supplies the rows of the app wall list. Each row reuses or inflates a layout whose id is found
 * by name at runtime, then locates its icon view. The image is not set here: it is handed to the
 * hosting activity's handler in a message. Rows whose map has the image entry send a decoded
 * bitmap and a link; the other rows send a default resource id. The context must be the
 * AppWallActivity, because getView casts it to reach that handler.
 */
package com.calvonia.appwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.ResourceLookup;
import com.calvonia.promotion.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppWallAdapter extends BaseAdapter {
	private List<Map<String, Object>> items;
	private Context context;
	
	public AppWallAdapter(Context context, List<Map<String, Object>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the row's position in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			int layout = ResourceLookup.readResourceId(context.getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
			// Inflating with a null parent means the root's XML layout params are not resolved
			// against the list.
			convertView = inflater.inflate(layout, null);
		}
		
		// The icon view is looked up on every call, for recycled rows as well as new ones.
		int imageViewId = ResourceLookup.readResourceId(context.getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
		ImageView imageIcon = (ImageView) convertView.findViewById(imageViewId);
		
		//fill image data
		Map<String, Object> item = items.get(position);
		// Rows with a non-null value here get a bitmap decoded from the path stored in the map;
		// rows without it fall through to the default image.
		if(item.get(StringDecoder.decode(""))!=null) {
			String link = (String)item.get(StringDecoder.decode(""));
			String path = (String)item.get(StringDecoder.decode(""));
			Bitmap bitmap = CacheManager.decodeSampledFile(path);	
			// The message carries the view, the bitmap and the link as items 0, 1 and 2 of one
			// list.
			List<Object> args = new ArrayList<Object>();
			args.add(imageIcon);
			args.add(bitmap);
			args.add(link);
			Message msg = new Message();
			msg.what = AppWallActivity.COMPLETED_LIST_ITEM;
			msg.obj = args;
			((AppWallActivity)context).handler.sendMessage(msg);
		} else {
			int defaultResId = ResourceLookup.readResourceId(context.getApplicationContext().getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""));
			Message msg = new Message();
			msg.what = AppWallActivity.COMPLETED_LIST_ITEM_DEFAULT;
			msg.obj = imageIcon;
			// For the default case the view travels in obj and the drawable id in arg1.
			msg.arg1= defaultResId;
			((AppWallActivity)context).handler.sendMessage(msg);
		}
		// The row is returned before its image is applied, since sendMessage only queues the
		// message.
		return convertView;
	}
}
