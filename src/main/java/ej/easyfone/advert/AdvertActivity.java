/*
 * Builds a list of apps to promote from a comma-separated asset file, keeps only those whose
 * package is not installed on the device, and shows them in a vertical RecyclerView under a title
 * bar. onCreate parses each line into an AdvertItem held in adverts. It then filters that list
 * through isPackageInstalled into notInstalledAdverts, and only that filtered list is handed to
 * AdvertAdapter.
 */
package ej.easyfone.advert;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ej.easyjoy.noisechecker.cn.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AdvertActivity extends BaseActivity {
    private final List<AdvertData.AdvertItem> adverts = new ArrayList<>();
    private TitleBarView titleBar;
    private RecyclerView recyclerView;
    private List<AdvertData.AdvertItem> notInstalledAdverts = new ArrayList<>();

    /**
     * Walks every installed package and compares names case-insensitively, stopping at the first
     * match. It returns false when nothing matches, including when the package list is empty.
     */
    private boolean isPackageInstalled(Context context, String pckName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        boolean isAvilible = false;
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(pckName)) {
                isAvilible = true;
                break;
            }
        }
        return isAvilible;
    }

    AdvertAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("AdvertActivity onCreate");
        setContentView(R.layout.activity_advert);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.more_applications));
        // An IOException while opening or reading the asset is printed and swallowed. Items parsed
        // before the failure stay in adverts, so the filter below still runs on a partial list.
        try {
            recyclerView = findViewById(R.id.recycler_view);
            try (InputStream is = getAssets().open("advert.txt");
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                String line;
                AdvertData.AdvertItem item;
                while ((line = br.readLine()) != null) {
                    // Each line: title,packageName,description,downloadUrl,iconOffset
                    String[] adInfo = line.split(",");
                    // Fields are mapped by position. A line with fewer than five comma-separated
                    // fields throws ArrayIndexOutOfBoundsException, which the IOException handler
                    // does not catch. A comma inside a field shifts every later column.
                    item = new AdvertData.AdvertItem();
                    item.title = adInfo[0];
                    item.packageName = adInfo[1];
                    item.description = adInfo[2];
                    item.downloadUrl = adInfo[3];
                    // The icon resource id is an offset from the launcher icon
                    item.iconResId = R.mipmap.ic_launcher + Integer.valueOf(adInfo[4]);
                    adverts.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Filtering runs only after all lines are loaded, and it keeps the file's order in
        // notInstalledAdverts.
        for(AdvertData.AdvertItem advertItem : adverts){
            if (!isPackageInstalled(this,advertItem.packageName)){
                notInstalledAdverts.add(advertItem);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerItemDecoration = new DividerDecoration(this, 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // If every listed package is installed, the adapter receives an empty list.
        adapter = new AdvertAdapter(this, notInstalledAdverts);
        recyclerView.setAdapter(adapter);
    }
}
