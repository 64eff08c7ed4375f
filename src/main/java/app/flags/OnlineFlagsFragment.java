/*
 * Shows flag images offered by a server in a two-column grid and saves a chosen one locally.
 * reloadSettings() runs FetchFlagListTask, which requests baseUrl, keeps the JSON "dir" names
 * absent from flagsDirectory in flagItems, then gives that same list to a FlagsAdapter that loads
 * each image with Glide from baseUrl plus the name. A download button records selectedPosition and
 * selectedFileName; downloadSelectedFlag() checks connectivity and runs DownloadFlagTask, which
 * decodes the bitmap, writes it as PNG into a .keyboardThemes folder and removes the entry.
 * onCreateView() must run before reloadSettings(), as it creates flagItems, flagsDirectory and
 * recyclerView.
 */
package app.flags;

import android.app.ProgressDialog;
import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineFlagsFragment extends Fragment implements Reloadable {
    /**
     * Server entries not yet on the device; the fetch task appends to it, the adapter holds this
     * same list object, and a saved download removes from it.
     */
    public ArrayList<FontEntry> flagItems;
    /**
     * Read from the flags.baseUrl system property, with a built-in fallback; it is both the list
     * URL and the prefix of every image URL, so entry a.png loads from baseUrl + "a.png".
     */
    public String baseUrl = System.getProperty("flags.baseUrl", "http://203.0.113.10/urdukeyboard/allFlags/");
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public File flagsDirectory;
    /**
     * Set on each download click and read when DownloadFlagTask writes its file, so the saved file
     * is named after the clicked entry.
     */
    public String selectedFileName;
    /**
     * Index into flagItems of the last clicked entry, -1 before any click; it picks both the URL
     * to download and the entry to remove once the file is saved.
     */
    public int selectedPosition = -1;

    /**
     * Downloads one image; execute() gets a String array whose first element is the full image
     * URL, and the background step yields a Bitmap or null.
     */
    public class DownloadFlagTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPostExecute(Object bitmap) {
            Bitmap bmp = (Bitmap) bitmap;
            this.progressDialog.dismiss();
            // Nothing was fetched: the flag stays listed and no file is written.
            if (bmp == null) {
                return;
            }
            // "mounted" is the value of Environment.MEDIA_MOUNTED: with external storage available
            // the folder goes there, otherwise under the app's own files directory.
            File root = "mounted".equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory()
                    : OnlineFlagsFragment.this.getActivity().getFilesDir();
            File myDir = new File(root.getAbsolutePath() + "/.keyboardThemes");
            // mkdirs() returns false when the folder already exists, so its result is ignored; if
            // the folder cannot be made, opening the stream throws and the catch handles it.
            myDir.mkdirs();
            // only the last path part of the server's name is used, so the file stays inside myDir
            File file = new File(myDir, new File(OnlineFlagsFragment.this.selectedFileName).getName());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                //remove downloaded item from array list, once it is saved.
                OnlineFlagsFragment.this.flagItems.remove(OnlineFlagsFragment.this.selectedPosition);
                RecyclerView recyclerView = OnlineFlagsFragment.this.recyclerView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
                // Shown only after the write. Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(OnlineFlagsFragment.this.getActivity(), "Image downloded successsfully", 1).show();
            } catch (Exception e) {
                // Any failure is only printed; because removal follows the write, an entry whose
                // file cannot be written stays listed.
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(OnlineFlagsFragment.this.getActivity());
            progressDialog.setMessage("Downloading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            Bitmap bitmap = null;
            try {
                try (InputStream in = new URL(((String[]) objects)[0]).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * Fetches the server's list of flag files into flagItems; its result is a Boolean that is true
     * only when the list was read and parsed.
     */
    public class FetchFlagListTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPostExecute(Object object) {
            Boolean result = (Boolean) object;
            this.progressDialog.cancel();
            // The adapter is set only when at least one new entry exists and the view is there.
            // Example: three server files with one already saved leave two entries, so the adapter
            // is set; if all three were saved, none is.
            if (OnlineFlagsFragment.this.flagItems.size() > 0 & (OnlineFlagsFragment.this.recyclerView != null)) {
                OnlineFlagsFragment onlineFlagsFragment = OnlineFlagsFragment.this;
                onlineFlagsFragment.recyclerView.setAdapter(onlineFlagsFragment.new FlagsAdapter(onlineFlagsFragment.flagItems));
            }
            if (!result) {
                Toast.makeText(OnlineFlagsFragment.this.getActivity(), "Unable to fetch data from server", 1).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(OnlineFlagsFragment.this.getActivity());
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                HttpGet request = new HttpGet(((String[]) objects)[0]);
                HttpResponse response = new DefaultHttpClient().execute(request);
                if (response.getStatusLine().getStatusCode() == 200) {
                    // The body is expected as an object such as
                    // {"dir":[{"file":"a.png"},{"file":"b.png"}]}; each element's "file" string is
                    // the entry name.
                    JSONArray jArray = new JSONObject(EntityUtils.toString(response.getEntity())).getJSONArray("dir");
                    // An entry is skipped when a local flag has its name, wherever it stands.
                    String[] localFlags = OnlineFlagsFragment.this.flagsDirectory.list();
                    // list() gives null when the folder is missing or unreadable; an empty list
                    // then keeps every server entry.
                    List<String> availableFlags = localFlags == null ? new ArrayList<String>() : Arrays.asList(localFlags);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        FontEntry flag = new FontEntry();
                        String custom = jsonObject.getString("file");
                        if (!availableFlags.contains(custom)) {
                            flag.fontName = jsonObject.getString("file");
                            OnlineFlagsFragment.this.flagItems.add(flag);
                        }
                    }
                    return Boolean.valueOf(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return Boolean.valueOf(false);
        }
    }

    /**
     * FetchFlagListTask passes flagItems itself, so removals made by DownloadFlagTask appear here
     * after notifyDataSetChanged().
     */
    public class FlagsAdapter extends RecyclerView.Adapter {
        public ArrayList<FontEntry> flags;

        public FlagsAdapter(ArrayList<FontEntry> myDataset) {
            this.flags = myDataset;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.on_line_recycle_items, parent, false);
            return new FlagViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FlagViewHolder flagHolder = (FlagViewHolder) holder;
            // The image URL is baseUrl followed by the entry name; the loading drawable shows
            // until Glide finishes.
            Glide.with(getActivity())
                    .load(baseUrl + flags.get(position).fontName)
                    .centerCrop()
                    .placeholder(R.drawable.ic_loading)
                    .fitCenter()
                    .into(flagHolder.flagImage);
        }

        @Override
        public int getItemCount() {
            return this.flags.size();
        }
    }

    public class FlagViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public ImageView downloadButton;

        public FlagViewHolder(View itemView) {
            super(itemView);
            ImageView findViewById = itemView.findViewById(R.id.imageView);
            this.flagImage = findViewById;
            findViewById = itemView.findViewById(R.id.downloadImage);
            this.downloadButton = findViewById;
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, not bind time, so the position reflects rows removed
                    // after this holder was bound.
                    OnlineFlagsFragment.this.selectedPosition = getAdapterPosition();
                    RecyclerView recyclerView = OnlineFlagsFragment.this.recyclerView;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    adapter.notifyDataSetChanged();
                    // Stored before the download starts, because DownloadFlagTask finishes later
                    // and names its file from this field.
                    selectedFileName = (flagItems.get(selectedPosition))
                            .fontName;

                    OnlineFlagsFragment.this.downloadSelectedFlag();
                }
            });
        }
    }


    /**
     * Downloads flagItems[selectedPosition] when any network reports CONNECTED; with none, or no
     * connectivity service, it shows a toast instead. selectedPosition must be a valid index.
     */
    public void downloadSelectedFlag() {
        boolean isConnectedToNetwork = false;
        Object systemService = getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService != null) {
            NetworkInfo[] netInfo = ((ConnectivityManager) systemService).getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        isConnectedToNetwork = true;
                        break;
                    }
                }
            }
        }
        if (isConnectedToNetwork) {
            new DownloadFlagTask().execute(new String[]{baseUrl + this.flagItems.get(this.selectedPosition).fontName
            });
            return;
        }
        Toast.makeText(getActivity(), "No internet, please connect!!!", 1).show();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadSelectedFlag();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_flags_online, container, false);
        // The folder downloads are written to, consulted when filtering the server list.
        this.flagsDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/.keyboardThemes/");
        this.flagItems = new ArrayList<>();
        this.layoutManager = new GridLayoutManager(getActivity(), 2);

        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.cardView);
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setHasFixedSize(true);
        recyclerView2 = this.recyclerView;
        recyclerView2.setLayoutManager(this.layoutManager);
        return rootView;
    }

    @Override
    public void reloadSettings() {
        new FetchFlagListTask().execute(new String[]{this.baseUrl
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                downloadSelectedFlag();
            } else {
                Toast.makeText(getActivity(), "You Denied Permission To Access Storage..", 1).show();
            }
        }
    }
}
