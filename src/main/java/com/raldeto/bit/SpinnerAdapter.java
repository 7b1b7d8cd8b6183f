/*
 * Adapts a list of strings for a spinner. The closed view and each drop-down row are drawn from
 * the same item layout, with the text upper-cased. It also provides a static helper that
 * capitalises the first letter of each word.
 */
package com.raldeto.bit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The same list that is passed to the superclass, so the positions read here match the
     * adapter's item count.
     */
    ArrayList<String> subjectList;

    public SpinnerAdapter(Context context, int textResourceId,  ArrayList<String>  subjectList) {
        super(context, textResourceId,subjectList);

        this.subjectList = subjectList;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        return createItemView(position, convertView, parent);
    }

    /**
     * Inflates only when no recycled view is supplied; otherwise it reuses convertView and
     * overwrites its text.
     */
    private View createItemView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.autotextview_list_item , parent,false);
        }
        String currentItem = subjectList.get(position);

        TextView textViewSubject = convertView.findViewById(R.id.auto_text);

        // toUpperCase uses the default locale, so an item "physics" is shown as "PHYSICS".
        textViewSubject.setText(currentItem.toUpperCase());

        return convertView;
    }


    /**
     * Upper-cases each character that starts the string or follows a space and leaves the others
     * as they are. For example, " big data " becomes " Big Data " and is then trimmed to "Big
     * Data". Only the space character separates words, an empty string returns "", and a null
     * input throws on length().
     */
    static String capitalizeWord(String str) {
        StringBuffer s = new StringBuffer();

        // Declare a character of space
        // To identify that the next character is the starting
        // of a new word
        char ch = ' ';
        for (int i = 0; i < str.length(); i++) {
            //converts first letter of each word to upper case
            if (ch == ' ' && str.charAt(i) != ' ')
                s.append(Character.toUpperCase(str.charAt(i)));
            else s.append(str.charAt(i));
            ch = str.charAt(i);
        }

        // Return the string with trimming
        return s.toString().trim();
    }
}
