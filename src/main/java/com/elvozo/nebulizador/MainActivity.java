/*
 * Plays one of three looping nebulizer sound clips (low, medium or high) while an animated GIF
 * shows smoke, and offers a night-mode switch. Each volume button stops any sound and reveals only
 * the one switch for its level. Turning that switch on clicks a hidden play button and shows the
 * GIF; turning it off clicks a hidden stop button and hides the GIF. All playback goes through the
 * single player field, which the play methods create on demand and stopPlayer releases and clears.
 * Turning on the high-level switch also loads and shows a rewarded video ad.
 */
package com.elvozo.nebulizador;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {
    /**
     * The one shared MediaPlayer, where null means no sound is prepared. Each play method builds a
     * new player only in that case.
     */
    MediaPlayer player;

    GifImageView gifImageView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The first three switches control the low, medium and high sound in that order, and the
     * fourth toggles night mode.
     */
    Switch encender, encender1, encender2, modo_daynight;

    Button volumen1, volumen2, volumen3,encendido,encendido1, encendido2, apagado;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        volumen1=findViewById(R.id.volumen_bajo);
        volumen2=findViewById(R.id.volumen_medio);
        volumen3=findViewById(R.id.volumen_alto);
        gifImageView=findViewById(R.id.humito);
        encender=findViewById(R.id.botonenc);
        encender1=findViewById(R.id.botonenc2);
        encender2=findViewById(R.id.botonenc3);
        encendido=findViewById(R.id.play);
        encendido1=findViewById(R.id.play1);
        encendido2=findViewById(R.id.play2);
        apagado=findViewById(R.id.button2);
        modo_daynight=findViewById(R.id.modo_noche);


        modo_daynight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sound is stopped before the mode change because setLocalNightMode can recreate
                // the activity. Only the night branch paints the decor view dark gray.
                if (isChecked) {
                    stopPlayer();
                    MainActivity.this.getWindow()
                            .getDecorView()
                            .setBackgroundColor(Color.DKGRAY);

                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                } else {
                    stopPlayer();

                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                }


            }
        });

            // Of the views looked up above, only the three volume buttons and the night switch
            // start out visible. The level switches, the play and stop buttons and the GIF stay
            // gone until a volume is chosen.
            encender1.setVisibility(View.GONE);
            encender2.setVisibility(View.GONE);
            encender.setVisibility(View.GONE);
            encendido.setVisibility(View.GONE);
            encendido1.setVisibility(View.GONE);
            encendido2.setVisibility(View.GONE);
            apagado.setVisibility(View.GONE);

            gifImageView.setVisibility(View.GONE);
            volumen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a level stops whatever is playing and hides the GIF, then leaves
                // exactly one of the three level switches showing.
                stopPlayer();
                gifImageView.setVisibility(View.GONE);
                encender1.setVisibility(View.GONE);
                encender2.setVisibility(View.GONE);
                encender.setVisibility(View.VISIBLE);
            }
        });
            volumen2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlayer();
                    gifImageView.setVisibility(View.GONE);
            encender.setVisibility(View.GONE);
                    encender2.setVisibility(View.GONE);
            encender1.setVisibility(View.VISIBLE);
                }
            });
        volumen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayer();
                gifImageView.setVisibility(View.GONE);
                encender1.setVisibility(View.GONE);
                encender.setVisibility(View.GONE);
                encender2.setVisibility(View.VISIBLE);
            }
        });
            encender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

            // The switch has already flipped when onClick runs, so isChecked gives its new state.
            // performClick runs the hidden button's click handling even though that button is gone
            // from view.
            if (encender.isChecked()) {

               encendido.performClick();
                gifImageView.setVisibility(View.VISIBLE);

            } else {
                apagado.performClick();
                gifImageView.setVisibility(View.GONE);
            }
        }
    });
            encender1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the low switch, but it clicks the medium play button.
                    if (encender1.isChecked()) {
                        encendido1.performClick();
                        gifImageView.setVisibility(View.VISIBLE);

                    } else {
                        apagado.performClick();
                        gifImageView.setVisibility(View.GONE);

                    }

                   }
               });
        encender2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (encender2.isChecked()) {
                    encendido2.performClick();
                    // Requested on every turn-on, so each activation of the high switch starts
                    // loading a new rewarded ad while the sound plays.
                    showRewardVideoAd();//Sacar el video
                    gifImageView.setVisibility(View.VISIBLE);
                } else {
                    apagado.performClick();
                    gifImageView.setVisibility(View.GONE);
                }

            }
        });






    }

    public void play(View v){
        // If a player already exists it is started as it is, keeping the clip it was created with,
        // and a fresh player is built only after stopPlayer has cleared the field. For example,
        // calling play and then play1 with no stop in between keeps playing the low clip.
        if (player == null){
            player=MediaPlayer.create(this,R.raw.nebulizador_bajo);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }

            });
            // Looping keeps the clip repeating until stopPlayer stops and releases it.
            player.setLooping(true);
        }
        player.start();

    }
    public void play1(View v){
        // Same as play, but builds the player from the medium clip.
        if (player == null){
            player=MediaPlayer.create(this,R.raw.nebulizador_medio);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }

            });
            player.setLooping(true);
        }
        player.start();

    }

    public void play2(View v){
        // Same as play, but builds the player from the high clip.
        if (player == null){
            player=MediaPlayer.create(this,R.raw.nebulizador_alto);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }

            });
            player.setLooping(true);
        }
        player.start();

    }

    public void pause(View v){}

    public void stop(View v){
        if(player!=null){
            stopPlayer();
        }

    }
    public void stopPlayer(){
        if(player!=null)
        {
            // stop() leaves a MediaPlayer unable to start again without a new prepare, so it is
            // released, the field is cleared and the next play method builds a fresh player.
            player.stop();
            player.release();
            player=null;
                          }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down, so no sound keeps playing and its
        // native resources are freed.
        stopPlayer();
        super.onDestroy();
    }

    private void showRewardVideoAd() {
         // Each call fetches the rewarded ad object for this activity and starts a new load. The
         // ad is shown from onRewardedVideoAdLoaded, so it appears only once loading finishes.
         mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance (this) ;

        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new
                AdRequest.Builder().build());

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                mRewardedVideoAd.show();
            }

            // The remaining callbacks are empty, so opening, closing, completing, rewarding or
            // failing to load has no effect on playback or the switches.
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }
            @Override
            public void onRewarded(RewardItem rewardItem) {
               
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
              
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                
            }

            @Override
            public void onRewardedVideoCompleted() {

            }

        });

    }
}
