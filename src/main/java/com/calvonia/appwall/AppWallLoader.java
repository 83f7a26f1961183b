/*
 * Builds the wall's content on a background thread from the AdList intent extra. The first ad goes
 * to the featured image view through message 0 or 1. Every other ad becomes a map of image URL and
 * link for the grid, which is padded to four entries, wrapped in an AppWallAdapter and attached
 * through message 2. If the extra is missing, no message is sent and the wall stays empty.
 */
package com.calvonia.appwall;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.GridView;
import android.widget.ImageView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.calvonia.adplugincore.ResourceLookup;
import com.calvonia.promotion.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AppWallLoader implements Runnable {
    final AppWallActivity wall;

    AppWallLoader(AppWallActivity appWallActivity) {
        this.wall = appWallActivity;
    }

    @Override
    public void run() {
        List dataList = new ArrayList();
        AdList adList = (AdList) this.wall.getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (adList != null) {
		for (int i = 0; i < adList.getItems().size(); i++) {
				// Ads after the first skip the featured steps; their image URL and link go into
				// the grid data under keys given by decoded strings.
				if (i != 0) {
					Map map = new HashMap();
					map.put(StringDecoder.decode(""), adList.getItems().get(i).getImageUrl());
					map.put(StringDecoder.decode(""), adList.getItems().get(i).getLink());
					dataList.add(map);
					continue;
				}
				// The first item is shown in the featured image view
				int itemImageId = ResourceLookup.readResourceId(this.wall.getApplicationContext().getPackageName(),
						StringDecoder.decode(""), StringDecoder.decode(""));
				this.wall.imageView = (ImageView) this.wall.findViewById(itemImageId);
				Message message;
				if (adList.getItems().get(i).getImageUrl() != null) {
					this.wall.link = adList.getItems().get(i).getLink();
                    // The bitmap is decoded here, off the main thread, and only the finished
                    // bitmap is passed in the message.
                    Bitmap bitmap = CacheManager.decodeSampledFile(adList.getItems().get(i).getImageUrl());
                    message = new Message();
					message.what = 0;
					message.obj = bitmap;
				} else {
					// When the first ad has no image URL, wall type 0 shows no featured image at
					// all, and other types show a default drawable resource.
					if (this.wall.type == 0)
						continue;
					int imageId = ResourceLookup.readResourceId(this.wall.getApplicationContext().getPackageName(),
							StringDecoder.decode(""), StringDecoder.decode(""));
					message = new Message();
					message.what = 1;
					message.arg1 = imageId;
				}
				this.wall.handler.sendMessage(message);

			}

			// Pad the grid with empty entries up to four cells
			int size = 4 - dataList.size();
			for (int index = 0; index < size; index++) {
				Map map = new HashMap();
				map.put(StringDecoder.decode(""), null);
				map.put(StringDecoder.decode(""), null);
				map.put(StringDecoder.decode(""), null);
				dataList.add(map);
			}
			// Assigned before message 2 is sent, so the handler finds the adapter already set.
			this.wall.adapter = new AppWallAdapter(this.wall, dataList);

			int gridViewId = ResourceLookup.readResourceId(this.wall.getApplicationContext().getPackageName(),
					StringDecoder.decode(""), StringDecoder.decode(""));
			this.wall.gridView = (GridView) this.wall.findViewById(gridViewId);
			Message msg = new Message();
			msg.what = 2;
			this.wall.handler.sendMessage(msg);
		}

	}
}
