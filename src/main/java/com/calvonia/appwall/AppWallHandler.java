/*
 * Applies the wall loader's results on the main thread, one update per message. The what code
 * chooses the update: 0 and 1 set the featured image from a bitmap or a resource id, 2 attaches
 * the adapter to the grid, and 3 and 4 fill a grid cell from a bitmap or a resource id. Each image
 * update also installs a click listener built from this handler. Any exception is logged and
 * dropped.
 */
package com.calvonia.appwall;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.util.ArrayList;

class AppWallHandler extends Handler {
    final AppWallActivity wall;

    AppWallHandler(AppWallActivity appWallActivity) {
        this.wall = appWallActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Stored in the wall's bitmap list before it is shown, in the same way as grid
                // item bitmaps.
                this.wall.bitmaps.add(msg.obj);
                this.wall.imageView.setImageBitmap((Bitmap) msg.obj);
                this.wall.imageView.setOnClickListener(new FeaturedImageListener(this));
                return;
            }
            if (msg.what == 1) {
                this.wall.imageView.setImageResource(msg.arg1);
                this.wall.imageView.setOnClickListener(new FeaturedDefaultListener(this));
                return;
            }

            if (msg.what == 2) {
                // The loader assigns adapter and gridView before it sends code 2, so both are set
                // when this runs.
                this.wall.gridView.setAdapter(this.wall.adapter);
                return;
            }
            if (msg.what == AppWallActivity.COMPLETED_LIST_ITEM) {
                // obj holds the image view, its bitmap and the tag string
                ArrayList data = (ArrayList) msg.obj;
                this.wall.bitmaps.add(data.get(1));
                ImageView listItemImageView = (ImageView) data.get(0);
                listItemImageView.setImageBitmap((Bitmap) data.get(1));
                listItemImageView.setTag(data.get(2));
                listItemImageView.setOnClickListener(new ListItemListener(this));
                return;
            }
            if (msg.what == AppWallActivity.COMPLETED_LIST_ITEM_DEFAULT) {
                ImageView defaultImageView = (ImageView) msg.obj;
                defaultImageView.setImageResource(msg.arg1);
                defaultImageView.setOnClickListener(new ListItemDefaultListener(this));
                return;
            }

        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }
}
