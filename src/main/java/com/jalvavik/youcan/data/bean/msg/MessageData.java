/*
 * Carries one message-list entry: sender details, content references, read and delete flags, and
 * interaction state such as like and add-friend status. Instances are built with the full
 * constructor or the setters, ordered newest first by compareTo on createTim, and passed between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, which is also the full constructor's parameter order, so any new
 * field must go in at the same position in all three.
 */
package com.jalvavik.youcan.data.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ordering uses only createTim, so two different messages created in the same millisecond compare
 * as 0 even when every other field differs.
 */
public class MessageData implements Comparable<MessageData>, Parcelable {
    private int group;                      //0.没任何互动的朋友消息
                                            //1.朋友底下的互动消息(回复、点赞），这类消息需要从自己发的消息列表中会获取需要的数据
                                            //2.一般系统消息
    private int hasOper;                    //该条消息自身是否有操作（true表示可以有加好友啊、点赞啊等操作）
    private String fromUser;                //发送者userId
    private String fromUserImage;
    private String typeName;
    private String content;
    private String username;
    private String fromUsername;
    private int delFlag;                    //0.表示默认状态，1表示已被删除
    private int isRead;                     //0.未读状态，1表示已读
    private String range;                   //消息发布范围(0-校内，1-校外)

    /**
     * The only sort key compareTo uses; a larger value sorts earlier.
     */
    private long createTim;                 //创建时间
    private String title;

    private String id;                      //消息id
    private String contentId;               //内容id（就是话题、回复、书籍id)
    private int type;                       //消息来源（0-系统消息，1-朋友消息（包括好友消息和我的消息），2-其他消息（收藏消息等））
    private int contentType;                //消息所属的内容类型(这是需本地添加的类型判断,0表示图片消息或1话题消息 或 2书籍消息 3应用消息)

    //根据不同分组消息需要展示的数据也不一定一样，以下为可能需要的
    private int isAddFriend;                //加好友状态：-1.本身无添加朋友按钮等操作 0.未加好友  1.已加好友  2.申请中
    private int isLike;                     //点赞状态：-1.本身无点赞按钮等操作 0.未点赞状态  1.已点赞状态
    private int replyCount;                 //回复数量，分组为1时可用
    private int likeCount;

    /**
     * A nullable wrapper, so writeToParcel puts a presence byte before it and a null survives the
     * round trip; the primitive fields always carry a value.
     */
    private Long messageId;
    /**
     * Primitive, so it is 0 when left unset and is parcelled with no presence byte.
     */
    private long pkId;

    /**
     * Parameters follow the parcel order, not the field declaration order, so match positional
     * arguments by name; every field is assigned as given and none is checked.
     */
    public MessageData(Long messageId, int hasOper, String fromUser, int likeCount, String range, int replyCount, long createTim, int isAddFriend, int contentType, int type, long pkId, String contentId, String typeName, String id, String content, String username, String title, String fromUsername, int isLike, String fromUserImage, int isRead, int delFlag, int group) {
        this.messageId = messageId;
        this.hasOper = hasOper;
        this.fromUser = fromUser;
        this.likeCount = likeCount;
        this.range = range;
        this.replyCount = replyCount;
        this.createTim = createTim;
        this.isAddFriend = isAddFriend;
        this.contentType = contentType;
        this.type = type;
        this.pkId = pkId;
        this.contentId = contentId;
        this.typeName = typeName;
        this.id = id;
        this.content = content;
        this.username = username;
        this.title = title;
        this.fromUsername = fromUsername;
        this.isLike = isLike;
        this.fromUserImage = fromUserImage;
        this.isRead = isRead;
        this.delFlag = delFlag;
        this.group = group;
    }

    /**
     * Leaves references null and numbers 0, so an unset isAddFriend or isLike reads as 0, which
     * their field comments list as the not-added and not-liked states, not as the -1 no-button
     * state.
     */
    public MessageData() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them; a Parcel carries no field
     * names, so one mismatch shifts every later read and corrupts the object.
     */
    protected MessageData(Parcel in) {
        // Presence byte: 0 means messageId was null and no long follows; any other value means a
        // long follows.
        if (in.readByte() == 0) {
            messageId = null;
        } else {
            messageId = in.readLong();
        }
        hasOper = in.readInt();
        fromUser = in.readString();
        likeCount = in.readInt();
        range = in.readString();
        replyCount = in.readInt();
        createTim = in.readLong();
        isAddFriend = in.readInt();
        contentType = in.readInt();
        type = in.readInt();
        pkId = in.readLong();
        contentId = in.readString();
        typeName = in.readString();
        id = in.readString();
        content = in.readString();
        username = in.readString();
        title = in.readString();
        fromUsername = in.readString();
        isLike = in.readInt();
        fromUserImage = in.readString();
        isRead = in.readInt();
        delFlag = in.readInt();
        group = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData(in);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };

    /**
     * Sorts newest first: with this.createTim = 100 and db.createTim = 200 the result is 1, so
     * this goes after db. Comparing with < and > instead of subtracting avoids the overflow a long
     * difference cast to int could cause. db must not be null.
     */
    @Override
    public int compareTo(MessageData db) {
        if (this.createTim < db.getCreateTim()) {
            return 1;
        } else if (this.createTim > db.getCreateTim()) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format the Parcel constructor reads back; the flags
     * argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For messageId = 42 this writes byte 1 and then long 42; for null it writes only byte 0.
        if (messageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(messageId);
        }
        dest.writeInt(hasOper);
        dest.writeString(fromUser);
        dest.writeInt(likeCount);
        dest.writeString(range);
        dest.writeInt(replyCount);
        dest.writeLong(createTim);
        dest.writeInt(isAddFriend);
        dest.writeInt(contentType);
        dest.writeInt(type);
        dest.writeLong(pkId);
        dest.writeString(contentId);
        dest.writeString(typeName);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(username);
        dest.writeString(title);
        dest.writeString(fromUsername);
        dest.writeInt(isLike);
        dest.writeString(fromUserImage);
        dest.writeInt(isRead);
        dest.writeInt(delFlag);
        dest.writeInt(group);
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public int getHasOper() {
        return hasOper;
    }

    public void setHasOper(int hasOper) {
        this.hasOper = hasOper;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Also read on the other message by compareTo.
     */
    public long getCreateTim() {
        return createTim;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public int getIsAddFriend() {
        return isAddFriend;
    }

    public void setIsAddFriend(int isAddFriend) {
        this.isAddFriend = isAddFriend;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getFromUserImage() {
        return fromUserImage;
    }

    public void setFromUserImage(String fromUserImage) {
        this.fromUserImage = fromUserImage;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
