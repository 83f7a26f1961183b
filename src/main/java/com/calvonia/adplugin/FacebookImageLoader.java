/*
 * Downloads a profile picture through the Facebook SDK image request classes and saves it as a PNG
 * in the activity's files directory. It reports the saved path or a failure either through
 * AdPlugIn's native callbacks or through the Unity callback interface, chosen by
 * AdPlugIn.call_type. setActivity must be called before loadImage, which reads resources from the
 * activity. Each loadImage call replaces the current request. ImageRequestCallback routes every
 * response to onImageResult, which ignores responses for any request other than the current one.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacebookImageLoader {

    public FacebookImageLoader() {
        fileName = "";
        activity = null;
        request = null;
    }

    /**
     * Reports a failed load for the given file name. Native builds get
     * nativeFacebookGetFriendsImageFailed, and Unity builds get onAdExpiredFor on the callback
     * interface if one is set. In any other case an error is only logged.
     */
    private static void onImageFailed(String arguments)
    {
        if (AdPlugIn.call_type == CallType.NATIVE)
        {
            AdPlugIn.nativeFacebookGetFriendsImageFailed(arguments);
        }
        else if (AdPlugIn.call_type == CallType.UNITY)
        {
            if (AdPlugIn.callbackinterfaceforunity != null)
                AdPlugIn.callbackinterfaceforunity.onAdExpiredFor(arguments);
            else
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Id of the picture being loaded. It is used for the profile picture URI, the saved file name
     * and the failure callback argument.
     */
    private String fileName;
    private Activity activity;
    /**
     * Request whose response is still awaited; null when none is pending or after its response has
     * been handled.
     */
    private ImageRequest request;
    private final String tag = StringDecoder.decode("");

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public void loadImage(String fileName, boolean allowCachedRedirects)
    {
        this.fileName = fileName;

        // The normal preset profile picture size is used for both width and height, so the
        // requested image is square.
        int profilePictureDimension = activity.getResources().getDimensionPixelSize(com.facebook.R.dimen.com_facebook_profilepictureview_preset_size_normal);
        ImageRequest.Builder builder = new ImageRequest.Builder(activity, ImageRequest.getProfilePictureUri(fileName, profilePictureDimension, profilePictureDimension));
        builder.setAllowCachedRedirects(allowCachedRedirects);
        builder.setCallerTag(activity);
        builder.setCallback(new ImageRequestCallback(this));
        ImageRequest req = builder.build();

        // An earlier request is handed off before the field is overwritten. Its late response then
        // no longer matches and onImageResult ignores it.
        if (request != null)
            ImageDownloader.a(request);

        request = req;
        ImageDownloader.b(request);
    }

    void onImageResult(ImageResponse response)
    {
        // Ignore responses for requests that have since been replaced
        if (response.getRequest() == request)
        {
            // Clearing the field first means any later response for the same request is ignored.
            request = null;

            Bitmap bitmap = response.getBitmap();
            Exception e = response.getError();
            // An error takes precedence over any bitmap, and a response with neither an error nor
            // a bitmap is also reported as a failure.
            if (e != null)
            {
                Log.e(tag, StringDecoder.decode("") + e);
                onImageFailed(fileName);
            }
            else if (bitmap != null)
            {
                String path = activity.getFilesDir().toString() + StringDecoder.decode("") + fileName + StringDecoder.decode("");
                File file = new File(path);
                // Any earlier copy is deleted so the file holds only the new image.
                if (file.exists())
                    file.delete();
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    stream.flush();
                    stream.close();
                    // The success callback runs only after the stream has been flushed and closed,
                    // so the path it reports names a fully written file.
                    onImageSaved(path);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    onImageFailed(fileName);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    onImageFailed(fileName);
                }
            }
            else
            {
                Log.e(tag, StringDecoder.decode(""));
                onImageFailed(fileName);
            }
        }
    }

    /**
     * Counterpart to onImageFailed for success. Native builds get
     * nativeFacebookGetFriendsImageSuccess with the saved path, and Unity builds get reloadAdUnit
     * on the callback interface when one is set. In any other case an error is only logged.
     */
    private static void onImageSaved(String path)
    {
        if (AdPlugIn.call_type == CallType.NATIVE)
        {
            AdPlugIn.nativeFacebookGetFriendsImageSuccess(path);
        }
        else if (AdPlugIn.call_type == CallType.UNITY)
        {
            if (AdPlugIn.callbackinterfaceforunity != null)
                AdPlugIn.callbackinterfaceforunity.reloadAdUnit(path);
            else
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
