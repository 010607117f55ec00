/*
 * Wraps a chat message whose first element is a custom JSON payload, used for typing notices and
 * shared locations. The two sending constructors build the outgoing payload: a typing message
 * carries only a userAction/actionParam JSON, while a location message carries coordinates, name
 * and address, followed by an image element holding a map snapshot. The TIMMessage constructor and
 * showMessage both run parse on element 0 to set type and data. For locations, showMessage fills a
 * card with the name, address and snapshot, and tapping the snapshot opens LocationMapActivity.
 * Element order is relied on: element 0 is read as the custom element and element 1 as the image.
 */
package com.valnevik.musicalinstruments.tim.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.LocationMapActivity;
import com.valnevik.musicalinstruments.tim.adapter.ChatAdapter;
import com.valnevik.musicalinstruments.util.BitmapUtil;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {

    private String TAG = getClass().getSimpleName();

    /**
     * Kind of payload. It is set by parse or by the location constructor; the typing constructor
     * leaves it null, so getType returns null there until parse or setType runs.
     */
    private Type type;

    /**
     * Raw JSON of a parsed location payload. Only parse writes it, and only in the LOCATION
     * branch.
     */
    private String data;
    private String desc;

    /**
     * userAction code that parse treats as a typing notice; it is compared as the string "14".
     */
    private final int TYPE_TYPING = 14;
    private final int TYPE_LOCATION = 100;

    public enum Type
    {
        TYPING,
        INVALID,
        LOCATION
    }

    /**
     * 发送自定义消息
     * @param type 消息类型，如正在输入
     */
    public CustomMessage(Type type){
        message = new TIMMessage();

        // Stays empty if JSON building fails or the type is not TYPING, so an empty custom element
        // is sent in those cases.
        String data = "";
        JSONObject json = new JSONObject();
        switch (type){
            case TYPING: // 正在输入
                try {
                    json.put("userAction", TYPE_TYPING);
                    json.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = json.toString();
                } catch (JSONException e) {
                    Log.e(TAG, "generate json error");
                }
                break;
            default:
                break;
        }


        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(data.getBytes());

        message.addElement(customElem);
    }

    public CustomMessage(Location location, String imagePath, boolean original) {
        type = Type.LOCATION;

        message = new TIMMessage();
        JSONObject json = new JSONObject();
        // This local shadows the data field, so the field stays unset until showMessage re-parses
        // the payload.
        String data = "";

        try {
            json.put("userAction", TIMElemType.Location);
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
            json.put("name", location.getName());
            json.put("address", location.getAddress());
            data = json.toString();
        } catch (JSONException e) {
            Log.e(TAG, "generate json error");
        }

        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(data.getBytes());

        // The snapshot image must be added after the custom element, because showMessage casts
        // element 1 to TIMImageElem.
        TIMImageElem imageElem = new TIMImageElem();
        imageElem.setPath(imagePath);
        imageElem.setLevel(original ? 0 : 1);

        message.addElement(customElem);
        message.addElement(imageElem);

    }


    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 构造函数
     * @param message 消息
     */
    public CustomMessage(TIMMessage message){
        // Expects element 0 to be a TIMCustomElem; any other element makes the cast throw
        // ClassCastException.
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    /**
     * 解析json数据
     * @param data 消息体
     */
    private void parse(byte[] data){
        // Starts as INVALID so that a decoding failure, an exception, or a null Gson result (for
        // example from an empty payload) leaves the message marked INVALID.
        type = Type.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            Location location = MiApplication.getGson().fromJson(customStr, Location.class);
            if (location !=null) {
                // Any payload whose userAction is not "14" is treated as a location, and its text
                // is kept for rendering.
                if (location.getUserAction().equals(String.valueOf(TYPE_TYPING))) {
                    type = Type.TYPING;
                }else {
                    type = Type.LOCATION;
                    this.data = customStr;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parse json error");
        }
    }


    /**
     * 显示消息
     *
     * @param viewHolder 界面样式
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        // The view holder is recycled, so it is cleared before anything is drawn, and a revoked
        // message shows only its revoke notice.
        clearView(viewHolder);

        if (checkRevoke(viewHolder)){
            return;
        }

        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        // Re-parsed on each bind so that messages built by a sending constructor also get data
        // filled in.
        parse(elem.getData());

        // Typing notices, invalid payloads and payloads without stored JSON draw no bubble
        // content.
        if (TextUtils.isEmpty(data)||type == Type.INVALID ||  type == Type.TYPING) {
            return;
        }

        System.out.println("@@@@@@@@getData:" + data);
        // Inflated without attaching; it is added to the bubble after the switch, so it is
        // attached even when filling it throws.
        View view =  LayoutInflater.from(context).inflate(R.layout.location_mapview,getBubbleView(viewHolder),false);


        TextView textName, textAddress;
        ImageView imageMap;

        switch (type) {
            case LOCATION:
                try {
                    final Location location = MiApplication.getGson().fromJson(data, Location.class);
                    textName = view.findViewById(R.id.textView_name);
                    textName.setText(location.getName());
                    textAddress = view.findViewById(R.id.textView_address);
                    textAddress.setText(location.getAddress());

                    imageMap = view.findViewById(R.id.image_snapshot);

                    System.out.println("@@@@@@@@location" + MiApplication.getGson().toJson(location));

                    TIMImageElem imageElem  = (TIMImageElem) message.getElement(1);
                    if (imageElem != null) {
                        System.out.println("@@@@@@@@imageElem"+ MiApplication.getGson().toJson(imageElem));
                        // While sending, the local snapshot file is shown. After a successful
                        // send, the server thumbnail is loaded by URL. Any other status leaves the
                        // image empty.
                        switch (message.status()){
                            case Sending:
                                imageMap.setImageBitmap(getThumb(BitmapUtil.getLocationBitmapPath()));
                                break;
                            case SendSucc:
                                for (TIMImage image:imageElem.getImageList()){
                                    if (image.getType() == TIMImageType.Thumb){
                                        Glide.with(context).load(image.getUrl()).into(imageMap);
                                    }
                                    if (image.getType() == TIMImageType.Original){
                                        image.getUuid();
                                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                    }
                                }

                                break;
                            default:
                                break;
                        }
                        // The click handler is set only when element 1 is non-null, and it passes
                        // latitude, longitude and address to the map screen.
                        imageMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                System.out.println("latitude"+location.getLatitude());
                                System.out.println("longitude"+location.getLongitude());
                                Intent intent = new Intent(context, LocationMapActivity.class);
                                intent.putExtra("latitude",location.getLatitude());
                                intent.putExtra("longitude",location.getLongitude());
                                intent.putExtra("address",location.getAddress());
                                context.startActivity(intent);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        getBubbleView(viewHolder).addView(view);
        System.out.println("view@@@@@"+view);

        showStatus(viewHolder);
    }

    /**
     * Decodes the image at path scaled down to about 198 px on its longer side and applies EXIF
     * rotation. Example: for 1080x720, the target is 198x132. After halving to 540x360, the loop
     * doubles be to 2 and then to 4, stopping when 360/4=90 is no longer above 132. The image is
     * decoded at 1/4, giving 270x180.
     */
    private Bitmap getThumb(String path){
        BitmapFactory.Options options=new BitmapFactory.Options();
        // First pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,options);
        int w=options.outWidth;
        int h=options.outHeight;
        int ww=198;
        int hh=198;
        if (w>h){
            ww=198;
            hh=ww*h/w;
        }else {
            hh=198;
            ww=hh*w/h;
        }

        // be only grows by doubling, so inSampleSize is always a power of two.
        int be=1;//be=1表示不缩放
        if (h>hh || w>ww){
            w=w/2;
            h=h/2;
            while ((h/be)>hh && (w/be)>ww){//如果缩放后图片宽高比所需宽高大则继续缩放
                be=be*2;
            }
        }
        options.inSampleSize=be;
        options.inJustDecodeBounds=false;

        try {
            Matrix m = new Matrix();
            Bitmap bitmap=BitmapFactory.decodeFile(path,options);
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only 90 and 180 degree EXIF orientations are rotated; every other value keeps the
            // matrix as identity.
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;

            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 获取摘要
     */
    @Override
    public String getSummary() {
        // A revoke notice takes precedence over the payload summary.
        String summary = getRevokeSummary();
        if (summary != null){
            return summary;
        }

        if (type == Type.LOCATION){
            return MiApplication.getContext().getString(R.string.summary_location);
        }

        // Typing, invalid and unset types have no summary.
        return null;
    }


    @Override
    public void save() {
    }
}
