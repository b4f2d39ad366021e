/*
 * Feeds a list view with category rows, each showing a title and an icon recoloured with a green
 * vertical gradient. getView reuses recycled rows through a holder stored in the view tag. It then
 * decodes the icon by its resource name and paints the gradient over a copy of it.
 */
package com.galsatec.snacks.phrasebook.thai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatec.snacks.phrasebook.thai.R;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
    private List<CategoryItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, and the adapter never calls notifyDataSetChanged, so later
     * changes to it appear only when the list next redraws.
     */
    public CategoryAdapter(List<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {

        CategoryViewHolder holder;
        View v;

        // A new row is inflated and its child views are looked up once; recycled rows get them
        // back from the tag instead.
        if (convertView == null) {
            v = inflater.inflate(R.layout.cat_item, null);
            holder = new CategoryViewHolder();

            holder.image = v.findViewById(R.id.IMAGE);
            holder.title = v.findViewById(R.id.TITLE);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (CategoryViewHolder) v.getTag();
        }

        CategoryItem item = items.get(i);

        holder.title.setText(item.title);
        // imageName must name a drawable in this package, and the icon is decoded again on every
        // bind, with no cache.
        Bitmap source = BitmapFactory.decodeResource(
                        context.getResources(),
                        context.getResources().getIdentifier(item.imageName, "drawable", context.getPackageName()));

        int w = source.getWidth();
        int h = source.getHeight();

        // Drawing into a new mutable bitmap leaves the decoded source unchanged.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(source, 0, 0, null);

        Paint paint = new Paint();

        // tint the icon with a vertical gradient, keeping its alpha
        paint.setShader(new LinearGradient(0, 0, 0, h, 0xFF2ECC71, 0xFF16A085, Shader.TileMode.CLAMP));
        // SRC_IN keeps the gradient only where the icon already has pixels, so a fully transparent
        // pixel stays transparent and a half-opaque one gets half-opaque gradient colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawRect(0, 0, w, h, paint);

        holder.image.setImageDrawable(new BitmapDrawable(context.getResources(), result));

        return v;
    }

    static final class CategoryViewHolder {
        ImageView image;
        TextView title;
    }
}
