package com.ixlevo.tingshuo.widget.textview.emailautocompletetextview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that offers to finish what is typed as a mail address: the typed name followed by
 * each common mail domain that matches what follows the @.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

	private static final String[] DOMAINS = { "@qq.com", "@163.com", "@126.com", "@sina.com",
			"@sohu.com", "@gmail.com", "@hotmail.com" };

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Suggestions appear from the first typed character.
		setThreshold(1);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// set before the field filters its suggestions in afterTextChanged
				setAdapter(new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_dropdown_item_1line, suggestions(s.toString())));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private static List<String> suggestions(String text) {
		List<String> list = new ArrayList<String>();
		if (text.length() == 0) {
			return list;
		}
		int at = text.indexOf('@');
		String name = at < 0 ? text : text.substring(0, at);
		String domain = at < 0 ? "" : text.substring(at);
		// Text starting with @ has no name and gets no suggestions.
		if (name.length() == 0) {
			return list;
		}
		for (String d : DOMAINS) {
			// A fully typed domain is not offered again as its own suggestion.
			if (d.startsWith(domain) && !d.equals(domain)) {
				list.add(name + d);
			}
		}
		return list;
	}
}
