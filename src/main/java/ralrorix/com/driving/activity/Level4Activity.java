/*
 * Lists every CET4SQL word from DBHelper.getAllCET4 and puts a letter header at the start of each
 * run of rows that share a letter. A DemoPopup lets the user jump to a letter. initView shows a
 * progress dialog, loads the rows 200 ms later and restores the first visible row saved in
 * preferences under "FIRST4". Tapping a row opens DetailsLevel6Activity for a result, and a
 * RESULT_OK reply saves the scroll position and reruns initView to reload. Each row's play icon
 * streams its audio through the shared MediaPlayer, and its star icon toggles and stores the
 * attention flag.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.CET4SQL;
import ralrorix.com.driving.db.DBHelper;
import ralrorix.com.driving.utils.DemoPopup;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class Level4Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LevelAdapter adapter;
    @BindView(R.id.rv_list)
    ListView rvList;

    SharedPreferences setting;
    @BindView(R.id.tv_letter)
    TextView tvLetter;

    /**
     * Index of letter headers, with one entry per run of equal letters and the row where that run
     * starts. It is empty until the delayed load builds it, so a popup pick before then scrolls to
     * row 0.
     */
    private ArrayList<Letter> letter = new ArrayList<>();
    private MediaPlayer mp = new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level4;
    }

    @Override
    protected void initData() {

    }

    public static void starThis(FragmentActivity a) {

        Intent intent = new Intent(a, Level4Activity.class);
        a.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Preferences file "LEVE4" holds key "FIRST4", the first visible row saved by onDestroy
        // and before a reload.
        setting = getSharedPreferences("LEVE4", Context.MODE_PRIVATE);
        ProgressDialogUtil.show(this);
        tvTitle.setText(R.string.yingyu_siji);
        adapter = new LevelAdapter();
        rvList.setAdapter(adapter);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Level4Activity.this, DetailsLevel6Activity.class);
                intent.putExtra("DATA_", adapter.getData(position));
                // Request code 0, and a RESULT_OK reply triggers the reload in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        final DemoPopup demoPopup = new DemoPopup(this);
        demoPopup.setListener(new DemoPopup.OnItemListener() {
            @Override
            public void onItemClickListener(String selected) {
                if (rvList != null) {
                    // A letter that is not in the index falls back to row 0.
                    rvList.setSelection(getSelection(selected));
                }
            }
        });

        tvLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demoPopup.showPopupWindow(v);
            }
        });

        // The 200 ms delay lets the progress dialog show before the database read. The read then
        // runs on the UI thread through runOnUiThread, and cancel closes the dialog after the rows
        // and scroll position are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CET4SQL> data = DBHelper.getAllCET4(Level4Activity.this);
                        adapter.setData(data);

                        letter = letter(data);
                        // On a first visit nothing is stored, so the default 0 opens the list at
                        // the top.
                        int position = setting.getInt("FIRST4", 0);
                        rvList.setSelection(position);
                        ProgressDialogUtil.cancel();
                    }
                });
            }
        }, 200);
    }

    /**
     * Linear scan of the letter index. It returns the start row of the first matching letter, or 0
     * when none matches or the index is empty.
     */
    private int getSelection(String selected) {
        for (int i = 0; i < letter.size(); i++) {
            if (selected.equals(letter.get(i).letter)) {
                return letter.get(i).index;
            }
        }
        return 0;
    }

    /**
     * Adds an entry at row 0 and wherever a row's letter differs from the previous one. Example:
     * letters [a,a,b,c,c] give a at 0, b at 2 and c at 3. An empty list gives an empty index.
     */
    private ArrayList<Letter> letter(List<CET4SQL> data) {
        ArrayList<Letter> letters = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            if (j == 0) {
                Letter l = new Letter();
                l.letter = data.get(j).getLetter();
                l.index = j;
                letters.add(l);
            } else if (!data.get(j).getLetter().equals(data.get(j - 1).getLetter())) {
                Letter l = new Letter();
                l.letter = data.get(j).getLetter();
                l.index = j;
                letters.add(l);
            }
        }
        return letters;
    }

    /**
     * Same flow as the detail screen: release installs a fresh player, then preparation starts
     * asynchronously and playback begins in the prepared callback.
     */
    public void playAudio(String path) {
        release();
        try {
            mp.setDataSource(path);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mp.start();
                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After this the field always holds a new, idle player, whatever state the old one was in.
     */
    private void release() {
        if (mp != null) {
            mp.stop();
            mp.reset();
            mp.release();
        }
        mp = new MediaPlayer();
    }

    @Override
    protected void onDestroy() {
        mp.stop();
        mp.release();
        mp = null;
        if (rvList != null) {
            // Saves the scroll position so the next visit reopens here.
            int position = rvList.getFirstVisiblePosition();
            setting.edit().putInt("FIRST4", position).apply();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both this screen and the detail screen use request code 0, so only the result code is
        // checked.
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is returned when the detail screen changed a star. Rerunning initView reloads
        // the rows so star states refresh. It then scrolls back to the first visible row, saved
        // here as "FIRST4".
        if (resultCode == RESULT_OK) {
            setting.edit().putInt("FIRST4", rvList.getFirstVisiblePosition()).apply();
            initView();
        }
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {
    }

    /**
     * One entry of the letter index: the letter and the row where its run starts.
     */
    class Letter {
        public String letter;
        public int index;
    }

    /**
     * Caches a row's views in the row's tag, so a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView letter;
        public TextView content;
        public TextView title;
        public ImageView play;
        public ImageView star;
    }

    public class LevelAdapter extends BaseAdapter {
        private List<CET4SQL> data = new ArrayList<>();

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * Rows are read through getData instead, and this returns null for every position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_leve_layout, null);
                holder.title = convertView.findViewById(R.id.tv_title);
                holder.play = convertView.findViewById(R.id.iv_play);
                holder.content = convertView.findViewById(R.id.tv_content);
                holder.star = convertView.findViewById(R.id.iv_star);
                holder.letter = convertView.findViewById(R.id.tv_letter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final CET4SQL c4 = data.get(position);
            // A header appears only where the letter differs from the previous row's. Both
            // branches set visibility because recycled rows keep their old state.
            if (position == 0) {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(c4.getLetter());
            } else {
                if (c4.getLetter().equals(data.get(position - 1).getLetter())) {
                    holder.letter.setVisibility(View.GONE);
                } else {
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(c4.getLetter());
                }
            }

            // Listeners are replaced on each bind so that they use this row's word, not the word
            // the recycled view last showed.
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(c4.getDuYin());
                }
            });

            holder.content.setText(c4.getDongMingCi1());
            holder.title.setText(c4.getDanCi());

            holder.star.setSelected(c4.isAttention());
            holder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the flag of the row at this position, updates the icon, saves
                    // the row, then syncs the collection through DBHelper. Every step after the
                    // flip reads the new value.
                    data.get(position).setAttention(!data.get(position).isAttention());
                    v.setSelected(data.get(position).isAttention());
                    data.get(position).save();
                    DBHelper.setSave4Collect(data.get(position).isAttention(), data.get(position));
                    showTT(data.get(position).isAttention() ? "已成功添加到生词本" : "已从生词本中移除");
                }
            });

            return convertView;
        }

        /**
         * Keeps the given list by reference and redraws every row.
         */
        public void setData(List<CET4SQL> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Throws for a position outside the list.
         */
        public CET4SQL getData(int position) {
            return data.get(position);
        }
    }
}
