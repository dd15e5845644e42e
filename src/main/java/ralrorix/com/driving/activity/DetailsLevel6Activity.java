/*
 * Shows one vocabulary entry that arrives as a CET6SQL under the intent extra "DATA_": the word,
 * the getPinYin text, a meaning line and a list of related rows from getJson. initView reads that
 * extra, so starThis or any other caller must put the entry under that key before launch. Tapping
 * the star flips the entry's attention flag, writes it through DBHelper and makes finish report
 * RESULT_OK, so the caller can reload. Tapping play rebuilds the single MediaPlayer held in mp and
 * streams the entry's audio once it is prepared, and onDestroy releases the player.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.CET6SQL;
import ralrorix.com.driving.db.DBHelper;
import ralrorix.com.driving.db.ListBen;

public class DetailsLevel6Activity extends BaseActivity {


    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yinbiao)
    TextView tvYinbiao;
    @BindView(R.id.tv_zhongshi)
    TextView tvZhongshi;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_yingyu)
    TextView tvYingyu;

    /**
     * Flips on each star tap, and finish reads it, so after two taps no result is sent.
     */
    public boolean isOnClick = false;
    CET6SQL mData;
    private MediaPlayer mp = new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses request code 0, and the caller's onActivityResult only checks for RESULT_OK.
     */
    public static void starThis(FragmentActivity a, CET6SQL data) {

        Intent intent = new Intent(a, DetailsLevel6Activity.class);
        intent.putExtra("DATA_", data);
        a.startActivityForResult(intent, 0);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.tv_cihuixiangqing);
        // Every line below reads mData, so the "DATA_" extra must be present when this screen
        // starts.
        mData = (CET6SQL) getIntent().getSerializableExtra("DATA_");
        tvYingyu.setText(mData.getDanCi());
        ivStar.setSelected(mData.isAttention());
        tvYinbiao.setText(mData.getPinYin());
        tvZhongshi.setText(mData.getDongMingCi2());

        rvList.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter();
        rvList.setAdapter(adapter);
        // setData replaces the adapter's empty starting list with this one. A null list shows zero
        // rows through getItemCount.
        adapter.setData(mData.getJson());

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {
    }


    @OnClick({R.id.iv_play, R.id.iv_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                playAudio();
                break;
            case R.id.iv_star:
                // The flag on mData is flipped first, so the icon, the database write and the
                // toast all read the new value.
                isOnClick = !isOnClick;
                mData.setAttention(!mData.isAttention());
                view.setSelected(mData.isAttention() );
                DBHelper.setSaveCollect(mData.isAttention(), null, mData);
                showTT(mData.isAttention() ? "已成功添加到生词本" : "已从生词本中移除");
                break;
        }
    }


    @Override
    public void finish() {
        // RESULT_OK is sent only after an odd number of star taps.
        if (isOnClick) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Stops, resets and frees the current player, then installs a fresh one. playAudio therefore
     * always begins from the idle state, where setDataSource is allowed.
     */
    private void release() {
        if (mp != null) {
            mp.stop();
            mp.reset();
            mp.release();
        }
        mp = new MediaPlayer();
    }

    public void playAudio() {
        release();
        try {
            mp.setDataSource(mData.getDuYin());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and the listener set next starts playback when
            // preparation finishes.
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

    @Override
    protected void onDestroy() {
        mp.stop();
        mp.release();
        mp = null;
        super.onDestroy();
    }

    /**
     * Lists the related rows grouped by getTpye. The header views (bar, tvPt, title) appear only
     * on the first row of each run of equal types.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<ListBen> data = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_detalis_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
            ListBen datum = data.get(i);

            // Example: types [1,1,2] give headers on rows 0 and 2. Row 1 hides them because its
            // type equals row 0's.
            if (i == 0) {
                holder.tvBar.setVisibility(View.VISIBLE);
                holder.tvPt.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(datum.getTpye1());
            } else {
                // Recycled holders may keep the other state, so both branches set the visibility
                // of all three header views.
                if (datum.getTpye() == data.get(i - 1).getTpye()) {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.tvBar.setVisibility(View.GONE);
                    holder.tvPt.setVisibility(View.GONE);
                } else {
                    holder.tvBar.setVisibility(View.VISIBLE);
                    holder.tvPt.setVisibility(View.VISIBLE);
                    holder.tvTitle.setVisibility(View.VISIBLE);

                    holder.tvTitle.setText(datum.getTpye1());
                }
            }

            holder.tvContent.setText(datum.getDanCi());
            holder.tvSubtitle.setText(datum.getShiYi());

        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<ListBen> data) {
            this.data = data;
            notifyDataSetChanged();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bar)
            TextView tvBar;
            @BindView(R.id.tv_pt)
            TextView tvPt;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_subtitle)
            TextView tvSubtitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
