/*
 * Backs a grid of picked images that ends with an "add" cell until maxCount cells are filled.
 * Positions below images.size() use view type 0: an image cell with a delete button. The extra
 * last position uses type 1: the add cell. Tapping delete removes that image from the list given
 * to the constructor and refreshes the grid.
 */
package com.zenvirel.renqiupolice.widget.image_previewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Desc 图片适配器
 */
public class ImageAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ImageItem> images;
    private int maxCount;

    public static class Holder {
        View itemView;
        ImageView ivImage;          //图片
        ImageView ivDelete;         //删除图像
        int position = -1;
        public int type;
    }

    public ImageAdapter(List<ImageItem> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // For example, 2 images with maxCount 4 gives 3 cells, two images plus the add cell. With
        // 4 images the count is 4, with no add cell.
        return Math.min(images.size() + 1, maxCount);
    }

    @Override
    public Object getItem(int position) {
        // The add cell gets null.
        return images.size() == maxCount || position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A full list has no add cell, so every position is an image.
        if (images.size() == maxCount) return 0;
        return position < images.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
            // A recycled view of the other type is not reused; a fresh one is inflated instead.
            if (holder.type != type) {
                holder = newHolder(type, parent);
            }
        } else {
            holder = newHolder(type, parent);
        }
        // Storing the position lets onClick know which image the delete button belongs to.
        holder.position = position;
        if (type == 0) {
            GlideUtils.getInstance().loadImage(parent.getContext(), holder.ivImage, images.get(position).path);
        }
        return holder.itemView;
    }

    private Holder newHolder(int type, ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(type == 0 ?
                R.layout.item_take_pic_report_image : R.layout.item_take_pic_report_add_image, parent, false);
        Holder h = new Holder();
        h.itemView = itemView;
        h.type = type;
        if (type == 0) {
            h.ivImage = itemView.findViewById(R.id.ivImage);
            h.ivDelete = itemView.findViewById(R.id.ivDelete);
            h.ivDelete.setOnClickListener(this);
        }
        itemView.setTag(h);
        return h;
    }

    @Override
    public void onClick(View v) {
        // This relies on the delete button's parent being the item root, which carries the Holder
        // as its tag.
        Holder holder = (Holder) ((ViewGroup) v.getParent()).getTag();
        if (holder != null && holder.position >= 0) {
            // The image is removed by index, shrinking the caller's list and bringing back the add
            // cell if the list was full.
            images.remove(holder.position);
            notifyDataSetChanged();
        }
    }
}
