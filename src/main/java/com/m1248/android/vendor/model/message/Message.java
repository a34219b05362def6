/*
 * Parcelable message record whose typed views are built on demand. Each to*() method checks its
 * own transient cache field. On a miss it calls convert, which merges the raw param JSON with
 * title and content into one object and lets Gson map that onto the requested class. The ten
 * persisted fields travel through writeToParcel and the Parcel constructor in the same fixed
 * order, and the caches do not.
 */
package com.m1248.android.vendor.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Description:消息. The template-specific part comes as the JSON text "param"; the to*() methods
 * read it (with the message's title and content) into the typed message of the template and keep
 * the result, so every call returns the same object. A param that is not a JSON object gives null.
 */
public class Message implements Parcelable {

    private long id;
    private long userId;
    private int category;
    private int templateCode;
    private String title;
    private String content;
    private String param;
    private long sourceId;
    private String sendTime;
    private int status;

    /**
     * These caches are transient and never written to the Parcel. A message rebuilt from a Parcel
     * or loaded by Gson starts with all four null and reparses param on first use.
     */
    private transient MessageOrder messageOrder;
    private transient MessageNotice messageNotice;
    private transient MessageCoupon messageCoupon;
    private transient SecKillMessage messageSecKill;

    public Message() {
    }

    public long getId() {
        return id;
    }

    public int getTemplateCode() {
        return templateCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageOrder toMessageOrder() {
        // Only a non-null result is kept, so when convert returns null the next call parses param
        // again; the other three to*() methods behave the same way.
        if (messageOrder == null) {
            messageOrder = convert(MessageOrder.class);
        }
        return messageOrder;
    }

    public MessageNotice toMessageNotice() {
        if (messageNotice == null) {
            messageNotice = convert(MessageNotice.class);
        }
        return messageNotice;
    }

    public MessageCoupon toMessageCoupon() {
        if (messageCoupon == null) {
            messageCoupon = convert(MessageCoupon.class);
        }
        return messageCoupon;
    }

    public SecKillMessage toMessageSecKill() {
        if (messageSecKill == null) {
            messageSecKill = convert(SecKillMessage.class);
        }
        return messageSecKill;
    }

    /**
     * Builds {title, content, <members of param>..., param: {...}} and maps it onto the class.
     */
    private <T> T convert(Class<T> clazz) {
        // For param {"serialNumber":"S1"} and title "T", the object becomes {serialNumber:"S1",
        // param:{serialNumber:"S1"}, title:"T", content:...}. MessageOrder picks up serialNumber
        // at the top level, while classes with a Param field read the nested copy.
        JsonObject object = new JsonObject();
        // A null or blank param skips parsing, so the result still gets title and content, and
        // every other field keeps its default.
        if (param != null && param.trim().length() > 0) {
            JsonElement element;
            try {
                element = JsonParser.parseString(param);
            } catch (JsonParseException e) {
                // Malformed JSON and non-object JSON, such as an array or a bare value, both yield
                // null instead of a partial object.
                return null;
            }
            if (!element.isJsonObject()) {
                return null;
            }
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), entry.getValue());
            }
            // This is added after the copied members, so a param member literally named param is
            // replaced by the whole param object.
            object.add("param", element);
        }
        // title and content are set last, so they override same-named members from param; a null
        // title becomes JSON null and maps to a null field.
        object.addProperty("title", title);
        object.addProperty("content", content);
        try {
            // A type mismatch during mapping, such as text where an int field sits, raises
            // JsonSyntaxException (a JsonParseException) and gives null.
            return new Gson().fromJson(object, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Message(Parcel) exactly, so a new field has
        // to be added at the same position in both.
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeInt(this.category);
        dest.writeInt(this.templateCode);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.param);
        dest.writeLong(this.sourceId);
        dest.writeString(this.sendTime);
        dest.writeInt(this.status);
    }

    protected Message(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.category = in.readInt();
        this.templateCode = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.param = in.readString();
        this.sourceId = in.readLong();
        this.sendTime = in.readString();
        this.status = in.readInt();
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single messages and arrays of them from
     * a Parcel.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
