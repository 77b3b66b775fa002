/*
 * Lists the five log levels as a single-choice list, checks the level currently stored through
 * LogShare, and on each tap stores the chosen level, which also updates LogShare's static level
 * for later reads.
 */
package com.alvanex;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * change log output level when running.
 * 
 * 
 */
public class LogSettingAct extends ListActivity implements AdapterView.OnItemClickListener {

	/**
	 * Order matters: the adapter shows these in this order, so a row position is also an index
	 * into this array.
	 */
	public static final String[] LOG_LEVEL = { "VERBOSE", "DEBUG", "INFO",
			"WARN", "ERROR" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice,
				android.R.id.text1, LOG_LEVEL);
		setListAdapter(adapter);
		
		
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// check the log level which has been made active before.
		getListView().setOnItemClickListener(this);
		String level = LogShare.getShare(this);
		
		// If the stored level matches no entry, no row is checked.
		for (int i = 0; i < LOG_LEVEL.length; i++) {
			if (LOG_LEVEL[i].equals(level)) {
				getListView().setItemChecked(i, true);
				break;
			}
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes LOG_LEVEL directly because the adapter was built from that same array.
		LogShare.setShare(this, LOG_LEVEL[position]);
	}

}
