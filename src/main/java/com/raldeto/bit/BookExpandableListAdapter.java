/*
 * Feeds an expandable list whose groups are the book-type strings, in list order, and whose
 * children are the BookDetails lists stored in the map under each type. Group position i picks
 * bookType.get(i), and that string is the key used to fetch the children, so every type in the
 * list needs a matching map entry. Each row reuses the passed view or inflates a new one, then
 * sets a single text view to the type name or the book's description.
 */
package com.raldeto.bit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class BookExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<String> bookType;
    Map<String, ArrayList<BookDetails>> bookList;

    public BookExpandableListAdapter(Context context, ArrayList<String> bookType, Map<String, ArrayList<BookDetails>> bookList) {
        this.context = context;
        this.bookType = bookType;
        this.bookList = bookList;
    }


    @Override
    public int getGroupCount() {
        return bookType.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Reads the type name at position i, then that type's list, so the map must hold a list
        // for every type in bookType.
        return bookList.get(bookType.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return bookType.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return bookList.get(bookType.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, so a child id repeats across groups; hasStableIds returns false
        // to match.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        String desc = (String)getGroup(i);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the list view supplies no layout params for the row's
            // top view.
            view =  inflater.inflate(R.layout.list_item3, null);
        }
        // Group rows use the same book_description text view id as child rows, here filled with
        // the type name.
        TextView text = view.findViewById(R.id.book_description);
        text.setText(desc);
        return  view;
    }

    @Override
    public View getChildView(final int i, final int i1, boolean b, View view, ViewGroup viewGroup) {
        final BookDetails bookDetails = (BookDetails)getChild(i, i1);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.book_list_item, null);
        }
        TextView text = view.findViewById(R.id.book_description);
        text.setText(bookDetails.getDescription());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
