/*
 * Header row of the expandable contact list. title is its label, and the AbstractExpandableItem
 * base holds the ContactItem rows that expand under it.
 */
package com.jalvavik.youcan.msg.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;

/**
 * A category header of the contact lists (陪伴号/朋友/同学); its contacts are the sub-items the
 * adapter expands under it.
 */
public class ContactCategory extends AbstractExpandableItem<ContactItem> implements MultiItemEntity {
    public String title;

    public ContactCategory(String title) {
        this.title = title;
    }

    /**
     * The literal must equal the header type the adapter switches on; nothing but this comment
     * ties the two together.
     */
    @Override
    public int getItemType() {
        // ContactListAdapter.TYPE_CATEGORY
        return 0;
    }
}
