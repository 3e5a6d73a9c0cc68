package ru.torlalio.foodle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: its Play button opens Game, first giving starting credits to a player who has
 * none.
 */
public class Menu extends Activity implements View.OnClickListener {
	/** The credits a new player, or one whose game is over, starts with. */
	static final int STARTING_CREDITS = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		findViewById(R.id.button_menu_play).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The same file and key that Game's loadResult reads; a missing key reads as 0 there too.
		SharedPreferences preferences = getSharedPreferences("game_result", MODE_PRIVATE);
		if (preferences.getInt("credits", 0) == 0) {
			preferences.edit().putInt("credits", STARTING_CREDITS).commit();
		}
		startActivity(new Intent(this, Game.class));
		finish();
	}
}
