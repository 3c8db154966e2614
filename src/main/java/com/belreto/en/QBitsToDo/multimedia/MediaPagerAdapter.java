/*
 * Backs the full-screen ViewPager with one FIT_CENTER ImageView per note, built in
 * instantiateItem. The view itself is the page key, so isViewFromObject is an identity check and
 * destroyItem just removes it. The list is held, not copied, so removals made through
 * FullScreenViewActivity.mediaList show after notifyDataSetChanged.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belreto.en.QBitsToDo.model.ActivityNote;

import java.io.File;
import java.util.List;

/**
 * One page per media note: the picture itself, or a video's thumbnail.
 */
class MediaPagerAdapter extends PagerAdapter {

    private final List<ActivityNote> notes;

    MediaPagerAdapter(List<ActivityNote> notes) {
        this.notes = notes;
    }

    public ActivityNote getNote(int position) {
        return notes.get(position);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, which a removal
        // needs because the later positions shift.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ActivityNote note = notes.get(position);
        // Notes of this one type ID show their thumbnail file; every other note shows its content
        // file.
        String path = "787B16D1-A009-4A54-8938-AF3224845C1D".equals(note.getNoteTypeID()) ? note.getThumbnailPath() : note.getContentPath();
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null or empty path leaves the page blank instead of failing.
        if (path != null && !path.isEmpty()) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
