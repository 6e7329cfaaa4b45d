/*
 * Shows ads in a RecyclerView. It sets the layout, makes the back image finish the screen, and
 * attaches a new DrawAdAdapter with a vertical LinearLayoutManager. It then asks the AdManager
 * singleton to load ads into that adapter. View lookups go through findCachedView, which memoizes
 * findViewById per id.
 */
package ej.easyjoy.toolsoundtest.newAd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ej.easyjoy.noisechecker.cn.R;

import java.util.HashMap;
import java.util.Map;

public final class DrawAdActivity extends AppCompatActivity {
   private HashMap viewCache;


   /**
    * Creates the map on first use and looks views up by boxed id. On a miss it calls findViewById
    * and stores the result. A stored null reads back as a miss, so the lookup repeats.
    */
   public View findCachedView(int key) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View) ((Map) viewCache).get(key);
      if (view == null) {
         view = this.findViewById(key);
         ((Map) viewCache).put(key, view);
      }
      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_draw_ad);
      ((ImageView) this.findCachedView(R.id.back_view)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            DrawAdActivity.this.finish();
         }
      });
      DrawAdAdapter adapter = new DrawAdAdapter();
      RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
      recyclerView.setAdapter(adapter);
      // Same id as above, so this returns the cached RecyclerView.
      RecyclerView layoutRecyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
      layoutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      // The adapter is already attached, so loaded ads go to a list that is on screen.
      BaseActivity.AdManager.getInstance().loadAds(this, adapter);
   }


}
