/*
 * Supplies ViewPager pages for a list of question papers; each page is a PhotoView into which
 * Picasso loads the paper's image from its URL. The inflated page view is itself the page key.
 * That is why isViewFromObject compares by equality and destroyItem removes that same object from
 * the container.
 */
package com.raldeto.bit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuestionPaperDetailedPageViewAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<QuestionPaper> list;
    public QuestionPaperDetailedPageViewAdapter(List<QuestionPaper> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the view is added to the container by hand below.
        View view = layoutInflater.inflate(R.layout.question_paper_detailed_list_item,container,false);

        PhotoView questionPaperImage = view.findViewById(R.id.question_paper_image);

        QuestionPaper questionPaper = list.get(position);
        Picasso.get().load(questionPaper.getUrl())
                .into(questionPaperImage);

        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(view,0);
        return view;
    }
}
