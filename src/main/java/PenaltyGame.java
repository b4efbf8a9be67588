/*
 * Runs a two-half penalty shootout on a game canvas, sharing its counters (round, playerGoals,
 * opponentGoals, shotsTaken, kicksFaced, popupTimer, keeperMode) with BaseCanvas. In the shooting
 * half a sweeping arrow sets aimX, a FIRE or 5 press turns it into one of six lane flags, and
 * drawGame then steps the ball through that lane's coordinate table while the keeper dives to a
 * randomly drawn side and sprite positions decide goal or save. Once a result has been up long
 * enough drawGame flips keeperMode, and in the keeper half number keys pick a dive against a
 * randomly drawn kick target before startLevel brings the next shot. Flags such as scoreable,
 * popupState, resultHandled and shotCounted each gate one counter so it moves once per shot
 * however many frames a result stays on screen.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds every image, sprite and flag for both halves; the halves share
 * ballGoingRight/ballGoingLeft, ballX, showingResult and canStart, so values left by one half
 * carry into the other.
 */
public final class PenaltyGame extends BaseCanvas {
   /**
    * Kept only so onExit can have it destroy the application and then notify destruction.
    */
   private EMidlet midlet;
   private Image backgroundImage;
   private Image ballImage;
   private Image ballAltImage;
   /**
    * Single-frame upright keeper pose that startLevel puts back on goalkeeperSprite before every
    * shot.
    */
   private Image standImage;
   private Image boardImage;
   private Image arrowImage;
   private Image goalFrameImage;
   private Image saveImage;
   private Image goalPopupImage;
   /**
    * Scoreboard lamps: drawScoreBoard shows missLampImage for a shot or kick whose mark is false
    * and goalLampImage for one whose mark is true; missLampImage's width also sets the spacing of
    * both rows.
    */
   private Image missLampImage;
   private Image goalLampImage;
   /**
    * Keeper dive strips: leftKeeperImage and rightJumpImage are cut into five frames in one row,
    * leftKeeperImage2 and rightKeeperImage into three columns by two rows, centerJumpImage and
    * centerAniImage into six frames in one row.
    */
   private Image leftKeeperImage;
   private Image leftKeeperImage2;
   private Image centerJumpImage;
   private Image centerAniImage;
   private Image rightJumpImage;
   private Image rightKeeperImage;
   /**
    * Ball of the shooting half; its eight frames advance once per lane tick and stop at 7, and
    * frame 7 is what lets the save popup appear.
    */
   private Sprite ballSprite;
   /**
    * Ball of the keeper half, run the other way: it is set to frame 7 before a kick and each
    * flight step moves it back one frame, so frame 0 means the flight is over.
    */
   private Sprite kickedBallSprite;
   /**
    * Computer keeper of the shooting half; it sweeps while aiming, and its x when the shot starts
    * feeds the goal-or-save position tests in drawGame.
    */
   private Sprite goalkeeperSprite;
   private Sprite arrowSprite;
   /**
    * Six-frame goal effect of the shooting half, placed at the ball once per scored shot and
    * advanced every frame while goalSpriteShown holds.
    */
   private Sprite goalSprite;
   private Random random;
   /**
    * Set by FIRE or 5 in the keeper half; while true drawGame advances kickerSprite one frame per
    * call, and animateKick clears it once the kicker is past frame 2.
    */
   private boolean kickPending;
   /**
    * True from startLevel until the shot key, while arrow and keeper sweep; both result popups in
    * the shooting half are held back while it is true.
    */
   private boolean aiming = false;
   /**
    * Loaded from the last record of the HighScore store and written back as 1 during round 1; the
    * help image is drawn in the keeper half only while it is 0.
    */
   private int helpSeen = 0;
   private boolean arrowGoingRight;
   private boolean arrowGoingLeft;
   /**
    * Sweep direction of the computer keeper while aiming and of the player's keeper in the keeper
    * half; both halves use these same two flags, so the direction one half leaves is where the
    * other starts.
    */
   private boolean ballGoingRight;
   private boolean ballGoingLeft;
   /**
    * Six lane flags, at most one set per shot by shooterKeyPressed; each makes drawGame run that
    * lane's eight-tick animation and is cleared when frameIndex reaches 8.
    */
   private boolean leftDownShot;
   private boolean centerDownShot;
   private boolean rightDownShot;
   private boolean leftHeightShot;
   private boolean centerHeightShot;
   private boolean rightHeightShot;
   /**
    * True at the start of each shot and set false when a goal is counted, so playerGoals rises at
    * most once per shot; false also triggers the goal popup and changes the paint order of ball
    * and keeper.
    */
   private boolean scoreable;
   /**
    * Lets round advance only once per shot: the first result frame, with popupTimer still 0, moves
    * it to 1, and startLevel puts it back to 0.
    */
   private int popupState = 0;
   /**
    * True while a dive has ended with the ball in the keeper's hands; together with ball frame 7
    * it shows the save popup.
    */
   private boolean keeperCatching = false;
   private int arrowX;
   /**
    * Shifted by the same step as the sweeping keeper in both halves: 5 px while aiming, 20 px in
    * the keeper half.
    */
   private int ballX;
   /**
    * Copy of arrowX taken on each arrow step; shooterKeyPressed maps it to a lane, and its
    * startLevel value of 0 lies in no lane range.
    */
   private int aimX;
   /**
    * Top scoreboard row, one mark per shot: true when shot N scored, false when it was saved, with
    * N taken from round after it has been advanced.
    */
   private boolean attemptMarked1 = false;
   private boolean attemptMarked2 = false;
   private boolean attemptMarked3 = false;
   private boolean attemptMarked4 = false;
   private boolean attemptMarked5 = false;
   /**
    * Bottom row, one mark per kick faced: true when the opponent scored kick N, false when it was
    * saved; N is the round count the shooting half left behind.
    */
   private boolean goalMarked1 = false;
   private boolean goalMarked2 = false;
   private boolean goalMarked3 = false;
   private boolean goalMarked4 = false;
   private boolean goalMarked5 = false;
   /**
    * Ball path per lane as eight x,y pairs indexed by frameIndex 0 to 7; for example frameIndex 3
    * of the low left lane puts the ball at 72,205. The centre lanes keep x at 102 and only climb
    * in y.
    */
   private int[] leftShotXs = new int[]{90, 83, 77, 72, 65, 62, 58, 45};
   private int[] leftShotYs = new int[]{250, 237, 225, 205, 197, 190, 179, 170};
   private int[] leftHeightXs = new int[]{100, 92, 85, 75, 68, 61, 51, 45};
   private int[] leftHeightYs = new int[]{228, 215, 202, 182, 174, 167, 152, 140};
   private int[] centerShotXs = new int[]{102, 102, 102, 102, 102, 102, 102, 102};
   private int[] centerShotYs = new int[]{275, 262, 250, 237, 225, 200, 180, 170};
   private int[] centerHeightXs = new int[]{102, 102, 102, 102, 102, 102, 102, 102};
   private int[] centerHeightYs = new int[]{246, 235, 225, 205, 182, 160, 140, 135};
   private int[] rightShotXs = new int[]{126, 131, 136, 140, 145, 151, 161, 170};
   private int[] rightShotYs = new int[]{250, 237, 225, 215, 205, 190, 179, 170};
   private int[] rightHeightXs = new int[]{118, 123, 128, 134, 145, 151, 158, 170};
   private int[] rightHeightYs = new int[]{228, 215, 202, 192, 182, 167, 152, 140};
   private boolean animating;
   /**
    * Tick counter of the running lane, 0 to 7, reset to 0 when the lane ends; depending on lane
    * and side the keeper's dive starts only once it passes 1, 2 or 3.
    */
   private int frameIndex;
   /**
    * 0 or 1, drawn in startLevel; for each lane one value gives a dive that always ends by
    * counting a goal and the other a dive whose final x is tested against the ball.
    */
   private int keeperSide;
   /**
    * 0 to 5, drawn when the keeper half starts; picks the ball path in animateKick and the one
    * number key that can save.
    */
   private int randomTarget;
   private Image keeperBackgroundImage;
   private Image playerKeeperImage;
   private Image kickerImage;
   private Image goalFrameImage2;
   private Image helpImage;
   private Sprite playerKeeperSprite;
   private Sprite kickerSprite;
   private Sprite goalFlashSprite;
   /**
    * False until animateKick first sees the kicker past frame 2; that call only resets stepIndex,
    * and flight steps run from the next call on. While true a FIRE press no longer starts a kick.
    */
   private boolean kickerReady;
   /**
    * Allows one shot per startLevel; shooterKeyPressed clears it as soon as the shot key is taken.
    */
   private boolean canAim = false;
   /**
    * Six kick paths, A to F matching randomTarget 0 to 5; animateKick reads them while the kicked
    * ball's frame counts down from 7, so A, B, D, E and F are read at indices 1 to 7 and C at 0 to
    * 6.
    */
   private int[] ballXsA = new int[]{106, 92, 77, 56, 34, 11, 8, 10};
   private int[] ballYsA = new int[]{197, 182, 175, 168, 158, 185, 242, 300};
   private int[] ballXsB = new int[]{97, 78, 59, 47, 35, 40, 57, 70};
   private int[] ballYsB = new int[]{225, 230, 232, 239, 249, 259, 279, 301};
   private int[] ballXsC = new int[]{100, 100, 100, 100, 100, 100, 100, 100, 100};
   private int[] ballYsC = new int[]{220, 225, 230, 235, 240, 245, 250, 260, 270};
   private int[] ballXsD = new int[]{100, 100, 100, 100, 100, 100, 100, 100};
   private int[] ballYsD = new int[]{216, 200, 183, 165, 147, 175, 257, 296};
   private int[] ballXsE = new int[]{139, 150, 162, 177, 192, 206, 201, 193};
   private int[] ballYsE = new int[]{238, 234, 232, 240, 245, 255, 277, 301};
   private int[] ballXsF = new int[]{126, 132, 139, 161, 178, 196, 214, 229};
   private int[] ballYsF = new int[]{213, 202, 191, 178, 166, 165, 206, 251};
   /**
    * Position in the current kick path; animateKick resets it to 0 on the call that arms the
    * kicker.
    */
   private int stepIndex;
   /**
    * Outcome of the current kick; at most one of kickSaved and kickSucceeded is set per kick, and
    * while either holds keeperKeyPressed ignores further dive keys.
    */
   private boolean kickSaved;
   /**
    * Set once a result popup is up; while true the top of drawGame counts popupTimer to 15 and
    * then switches halves.
    */
   private boolean showingResult = false;
   /**
    * True once the constructor has loaded all images and again when popupTimer reaches 15; cleared
    * after the fifth round's result, which holds the half switch until KEY_NUM0 resets the match.
    */
   private boolean canStart;
   /**
    * While true the player's keeper sweeps in the keeper half; cleared by a dive key or when a
    * result is shown.
    */
   private boolean ballReady;
   private boolean goalSpriteShown;
   private boolean kickSucceeded;
   /**
    * Countdown state of the keeper half: introTick runs 1 to 14 across three images and at 15 the
    * intro ends with a synthetic key press.
    */
   private boolean showingIntro = true;
   private int introTick = 0;
   /**
    * Frames the last result of a match stays up before gameOver is set: it counts up to 10, so the
    * verdict appears on the eleventh qualifying frame.
    */
   private int overCounter;
   /**
    * Frames spent with holdingAim set; past 10 the kick goes to the opponent, so the player must
    * press a dive key within the first ten drawGame calls after the window opens.
    */
   private int pauseTick = 0;
   private boolean holdingAim = false;
   /**
    * Set when the goal flash is placed in the keeper half; it stops updateKickedBall from moving
    * the ball again and is cleared at the half switch and at game over.
    */
   private boolean goalFlashShown;

   /**
    * Starts the canvas thread, reads the stored help flag, then loads every image and builds the
    * sprites; canStart becomes true only if every image loaded.
    */
   public PenaltyGame(EMidlet midlet) {
      this.midlet = midlet;
      this.random = new Random();
      new Thread(this).start();

      try {
         this.scoreStore.openStore("HighScore");
         this.items = this.scoreStore.readRecords();
         this.scoreStore.closeStore();
         // Only the last record counts; the store is then deleted and the list emptied, so
         // startLevel later writes one fresh record.
         if(this.items.size() > 0) {
            this.helpSeen = Integer.parseInt(this.items.elementAt(this.items.size() - 1).toString());
            GameData.deleteStore("HighScore");
            this.items.removeAllElements();
         }
      } catch (Exception e) {
         System.out.println("read score error");
      }

      try {
         this.backgroundImage = Image.createImage("/01_bgnew.png");
         this.ballImage = Image.createImage("/ball_1.png");
         this.ballAltImage = Image.createImage("/ball_2.png");
         this.standImage = Image.createImage("/st.png");
         this.boardImage = Image.createImage("/s-bordneww.png");
         this.missLampImage = Image.createImage("/s-bord_2.png");
         this.goalLampImage = Image.createImage("/s-bord_1.png");
         this.arrowImage = Image.createImage("/arrow.png");
         this.rightKeeperImage = Image.createImage("/rig.png");
         this.leftKeeperImage = Image.createImage("/left-g.png");
         this.leftKeeperImage2 = Image.createImage("/left-g1.png");
         this.centerJumpImage = Image.createImage("/centerjumpnew.png");
         this.centerAniImage = Image.createImage("/centerani.png");
         this.rightJumpImage = Image.createImage("/rightjump.png");
         this.goalFrameImage = Image.createImage("/gol_02y.png");
         this.goalPopupImage = Image.createImage("/goal.png");
         this.saveImage = Image.createImage("/save.png");
         this.keeperBackgroundImage = Image.createImage("/jav.png");
         this.playerKeeperImage = Image.createImage("/c_5.png");
         this.kickerImage = Image.createImage("/ki_2.png");
         this.goalFrameImage2 = Image.createImage("/gol_01y.png");
         this.helpImage = Image.createImage("/help-222.png");
         // Dividing the strip width by the frame count cuts it into equal frames; a 160-px-wide
         // ball strip, for example, gives eight 20-px frames.
         this.ballSprite = new Sprite(this.ballImage, this.ballImage.getWidth() / 8, this.ballImage.getHeight());
         this.kickedBallSprite = new Sprite(this.ballAltImage, this.ballAltImage.getWidth() / 8, this.ballAltImage.getHeight());
         this.goalkeeperSprite = new Sprite(this.standImage, this.standImage.getWidth(), this.standImage.getHeight());
         this.arrowSprite = new Sprite(this.arrowImage);
         this.goalSprite = new Sprite(this.goalFrameImage, this.goalFrameImage.getWidth() / 6, this.goalFrameImage.getHeight());
         this.playerKeeperSprite = new Sprite(this.playerKeeperImage, this.playerKeeperImage.getWidth() / 2, this.playerKeeperImage.getHeight());
         this.kickerSprite = new Sprite(this.kickerImage, this.kickerImage.getWidth() / 6, this.kickerImage.getHeight());
         this.goalFlashSprite = new Sprite(this.goalFrameImage2, this.goalFrameImage2.getWidth() / 6, this.goalFrameImage2.getHeight());
         this.canStart = true;
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println("loadimage error");
      }

      super.soundMode = 1;
      super.vibrationMode = 1;
   }

   public final void loadAssets() {
      this.playMusic("menu131.mid");
   }

   /**
    * Resets everything for the next shot of the shooting half; during round 1 with help not yet
    * seen it stores helpSeen as 1, so the help image is drawn only until the first full round has
    * been played.
    */
   public final void startLevel() {
      super.phase = 0;
      this.popupState = 0;
      this.goalkeeperSprite.setImage(this.standImage, this.standImage.getWidth(), this.standImage.getHeight());
      this.ballSprite.setVisible(true);
      super.gameOver = false;
      this.showingResult = false;
      this.canAim = true;
      super.resultHandled = 0;
      this.aiming = true;
      super.shotCounted = 0;
      if(super.round == 1 && this.helpSeen == 0) {
         this.helpSeen = 1;

         try {
            // Any record loaded at startup is dropped first so the store holds only the new value.
            if(this.items.size() > 0) {
               GameData.deleteStore("HighScore");
            }

            this.helpSeen = 1;
            this.scoreStore.openStore("HighScore");
            this.scoreStore.writeRecord(String.valueOf(this.helpSeen));
            this.scoreStore.closeStore();
         } catch (Exception e) {
            System.out.println("write score error");
         }
      }

      this.ballSprite.setFrame(0);
      this.arrowGoingRight = true;
      this.arrowGoingLeft = false;
      this.ballGoingRight = true;
      this.ballGoingLeft = false;
      this.leftDownShot = false;
      this.centerDownShot = false;
      this.rightDownShot = false;
      this.leftHeightShot = false;
      this.centerHeightShot = false;
      this.rightHeightShot = false;
      // Java's % keeps the sign, so nextInt() % 2 is -1, 0 or 1 and abs folds it to 0 or 1; for
      // example -7 % 2 is -1, giving side 1.
      this.keeperSide = Math.abs(this.random.nextInt() % 2);
      // The arrow sprite is placed separately below; the first aiming frame moves arrowX from 40
      // to 52 and snaps the sprite there.
      this.arrowX = 40;
      this.ballX = 80;
      this.aimX = 0;
      this.animating = true;
      this.scoreable = true;
      this.frameIndex = 0;
      this.goalkeeperSprite.setVisible(true);
      // On a 240x320 screen this puts the ball at x 90 (120 - 30), one ball width above the bottom
      // edge.
      this.ballSprite.setPosition(this.getWidth() / 2 - this.getWidth() / 8, this.getHeight() - this.ballSprite.getWidth());
      this.goalkeeperSprite.setPosition(this.ballX, this.getHeight() / 2);
      this.arrowSprite.setPosition(this.getWidth() / 2 - this.getWidth() / 6, this.getHeight() / 2 + this.getWidth() / 4);
      this.arrowSprite.setVisible(true);
      this.goalSprite.setFrame(0);
      this.goalSprite.setVisible(false);
      this.keeperCatching = false;
      this.goalSpriteShown = false;
   }

   /**
    * Advances and paints one frame: first the popup timer and half switch, then either the
    * shooting half (lane animation, result popups, sweeps) or the keeper half (kick flight,
    * countdown, result popups, match end), and last the back and retry buttons once gameOver is
    * set or the pause button otherwise.
    */
   public final void drawGame(Graphics graphics) {
      if(this.showingResult) {
         // popupTimer counts drawGame calls while a result is up; popups draw from 5 on, and the
         // switch happens on the first call after the count reaches 15.
         if(super.popupTimer < 15) {
            super.popupTimer++;
            if(super.popupTimer >= 15) {
               this.canStart = true;
            }
         } else if(this.canStart) {
            System.out.println("i am hererererererer");
            super.popupTimer = 0;
            if(!super.keeperMode) {
               // switch to the goalkeeping half of the round
               super.keeperMode = true;
               super.shotCounted = 0;
               this.showingIntro = true;
               this.introTick = 0;
               super.phase = 0;
               this.holdingAim = false;
               this.kickPending = false;
               this.playerKeeperSprite.setPosition(this.getWidth() / 2, this.getHeight() / 2 + this.playerKeeperSprite.getHeight() / 2);
               super.resultHandled = 0;
               // Frame 7 marks the kicked ball as not yet kicked; animateKick steps it down to 0
               // during flight.
               this.kickedBallSprite.setFrame(7);
               this.kickedBallSprite.setPosition(this.getWidth() / 2 - this.getWidth() / 12, this.getHeight() / 2 + this.getHeight() / 6);
               this.kickerSprite.setPosition(this.getWidth() / 2 - (this.getWidth() / 12 - this.getWidth() / 24), this.getHeight() / 2 + this.getHeight() / 10);
               this.kickerReady = false;
               this.stepIndex = 0;
               // -13 % 6 is -1 in Java, so abs gives 1; the result is always 0 to 5, one per kick
               // path and dive key.
               this.randomTarget = Math.abs(this.random.nextInt() % 6);
               this.animating = true;
               this.kickerSprite.setFrame(0);
               this.playerKeeperSprite.setFrame(0);
               this.goalFlashSprite.setFrame(0);
               this.goalFlashSprite.setVisible(false);
               this.ballReady = true;
               this.kickSucceeded = false;
               this.kickSaved = false;
               this.showingResult = false;
               this.goalFlashShown = false;
               this.overCounter = 0;
            } else if(super.keeperMode) {
               super.keeperMode = false;
               super.shotCounted = 0;
               this.startLevel();
            }
         }
      }

      if(!super.keeperMode) {
         try {
            graphics.drawImage(this.backgroundImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            graphics.drawImage(this.boardImage, this.getWidth() / 2, this.getHeight() / 2 - 120, 3);
            // Each lane block runs one tick per call while frameIndex is below 8: the ball
            // advances a frame and moves to the lane's table entry, then the dive for keeperSide
            // plays; at 8 the lane flag clears, frameIndex resets and resultHandled returns to 0.
            if(this.leftDownShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop left1111 ball  " + this.keeperSide);
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.leftShotXs[this.frameIndex], this.leftShotYs[this.frameIndex]);
                  } else if(this.keeperSide == 1) {
                     this.ballSprite.setPosition(this.leftShotXs[this.frameIndex], this.leftShotYs[this.frameIndex]);
                  }

                  // Side 0 on the low left lane: from frameIndex 3 the keeper steps back a frame
                  // and 10 px left per tick, reaching frame 0 at frameIndex 7 after 40 px; the
                  // shot is a goal only if the keeper's x then lies right of the ball's centre,
                  // otherwise the ball is pinned at the keeper's hands.
                  if(this.keeperSide == 0) {
                     this.goalkeeperSprite.setImage(this.leftKeeperImage, this.leftKeeperImage.getWidth() / 5, this.leftKeeperImage.getHeight());
                     if(this.frameIndex == 0) {
                        this.goalkeeperSprite.setFrame(4);
                     }

                     if(this.frameIndex > 2) {
                        if(this.goalkeeperSprite.getFrame() != 0) {
                           this.goalkeeperSprite.move(-10, 0);
                           this.goalkeeperSprite.prevFrame();
                           System.out.println(this.goalkeeperSprite.getFrame());
                        } else {
                           this.keeperCatching = true;
                           // At frameIndex 7 the ball sits at x 45; with a 20-px-wide ball the
                           // keeper's x must exceed 55 for the goal to count.
                           if(this.goalkeeperSprite.getX() > this.ballSprite.getX() + this.ballSprite.getWidth() / 2) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.keeperCatching = false;
                              this.goalSpriteShown = false;
                              this.scoreable = false;
                              System.out.println("rand000000000000000000000        " + super.playerGoals);
                           }

                           if(this.keeperCatching) {
                              this.ballSprite.setPosition(this.ballSprite.getX(), this.goalkeeperSprite.getY() + this.goalkeeperSprite.getHeight() / 2 + this.goalkeeperSprite.getHeight() / 3);
                           }
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     // Side 1 here dives 50 px left and 15 up from frameIndex 2, then snaps to y
                     // 160 and counts a goal once frame 0 is reached, with no position test.
                     System.out.println("rand1111111111111111");
                     this.goalkeeperSprite.setImage(this.leftKeeperImage2, this.leftKeeperImage2.getWidth() / 3, this.leftKeeperImage2.getHeight() / 2);
                     if(this.frameIndex == 0) {
                        this.goalkeeperSprite.setFrame(5);
                     }

                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 0) {
                           this.goalkeeperSprite.prevFrame();
                           this.goalkeeperSprite.move(-10, -3);
                           System.out.println("goalkeepreeeee   " + this.goalkeeperSprite.getX());
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), 160);
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                           System.out.println("random left 11111111111   score  " + super.playerGoals);
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.leftDownShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            if(this.leftHeightShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop left1111 height ball  " + this.keeperSide);
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0) {
                     this.ballSprite.setPosition(this.leftHeightXs[this.frameIndex], this.leftHeightYs[this.frameIndex]);
                  } else if(this.keeperSide == 1 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.leftHeightXs[this.frameIndex], this.leftHeightYs[this.frameIndex]);
                  }

                  // On the high left lane side 0 runs the same 40-px dive as on the low one but
                  // ends by counting a goal with no position test.
                  if(this.keeperSide == 0) {
                     System.out.println("rand000000000000000000000");
                     this.goalkeeperSprite.setImage(this.leftKeeperImage, this.leftKeeperImage.getWidth() / 5, this.leftKeeperImage.getHeight());
                     if(this.frameIndex == 0) {
                        this.goalkeeperSprite.setFrame(4);
                     }

                     if(this.frameIndex > 2) {
                        if(this.goalkeeperSprite.getFrame() != 0) {
                           this.goalkeeperSprite.move(-10, 0);
                           this.goalkeeperSprite.prevFrame();
                           System.out.println(this.goalkeeperSprite.getFrame());
                        } else {
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     System.out.println("rand1111111111111111");
                     // Side 1 moves 6 px left and 3 up per tick, snaps to y 160, then applies the
                     // same right-of-ball-centre test as the low lane's side 0.
                     this.goalkeeperSprite.setImage(this.leftKeeperImage2, this.leftKeeperImage2.getWidth() / 3, this.leftKeeperImage2.getHeight() / 2);
                     if(this.frameIndex == 0) {
                        this.goalkeeperSprite.setFrame(5);
                     }

                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 0) {
                           this.goalkeeperSprite.prevFrame();
                           this.goalkeeperSprite.move(-6, -3);
                           System.out.println("goalkeepreeeee   " + this.goalkeeperSprite.getX());
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), 160);
                           this.keeperCatching = true;
                           if(this.goalkeeperSprite.getX() > this.ballSprite.getX() + this.ballSprite.getWidth() / 2) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.keeperCatching = false;
                              this.scoreable = false;
                              this.goalSpriteShown = false;
                           }

                           if(this.keeperCatching) {
                              this.ballSprite.setPosition(this.ballSprite.getX(), this.goalkeeperSprite.getY() + this.goalkeeperSprite.getHeight() / 2 + this.goalkeeperSprite.getHeight() / 3);
                           }
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.leftHeightShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            if(this.centerDownShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop center ball  " + this.ballSprite.isVisible());
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.centerShotXs[this.frameIndex], this.centerShotYs[this.frameIndex]);
                  } else if(this.keeperSide == 1) {
                     this.ballSprite.setPosition(this.centerShotXs[this.frameIndex], this.centerShotYs[this.frameIndex]);
                  }

                  // Side 0 plays the centre animation from frameIndex 2; when frame 4 shows
                  // (frameIndex 5) the ball is hidden as caught, unless the keeper's x lies more
                  // than half a ball width from the ball's x, which counts a goal, drops the
                  // keeper back to frame 3 and shows the ball again. With the ball at 102 and 20
                  // px wide, x below 92 or above 112 scores.
                  if(this.keeperSide == 0) {
                     this.goalkeeperSprite.setImage(this.centerAniImage, this.centerAniImage.getWidth() / 6, this.centerAniImage.getHeight());
                     if(this.frameIndex > 1 && this.goalkeeperSprite.getFrame() != 5) {
                        this.goalkeeperSprite.nextFrame();
                        System.out.println("sprCenterani       " + this.goalkeeperSprite.getFrame());
                        if(this.goalkeeperSprite.getFrame() == 4) {
                           this.ballSprite.setVisible(false);
                           this.keeperCatching = true;
                           if(this.goalkeeperSprite.getX() < this.ballSprite.getX() - this.ballSprite.getWidth() / 2) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.goalkeeperSprite.setFrame(3);
                              this.keeperCatching = false;
                              this.scoreable = false;
                              this.goalSpriteShown = false;
                              this.ballSprite.setVisible(true);
                           } else if(this.goalkeeperSprite.getX() > this.ballSprite.getX() + this.ballSprite.getWidth() / 2) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.goalkeeperSprite.setFrame(3);
                              this.ballSprite.setVisible(true);
                              this.keeperCatching = false;
                              this.scoreable = false;
                              this.goalSpriteShown = false;
                           }
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     System.out.println("rand1111111111111111");
                     // Side 1 jumps 6 px per tick for five ticks, then drops 30 px and counts a
                     // goal with no position test.
                     this.goalkeeperSprite.setImage(this.centerJumpImage, this.centerJumpImage.getWidth() / 6, this.centerJumpImage.getHeight());
                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 5) {
                           this.goalkeeperSprite.nextFrame();
                           this.goalkeeperSprite.move(0, -6);
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), this.goalkeeperSprite.getY() + 30);
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                           System.out.println("random left 11111111111   score  " + super.playerGoals);
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.centerDownShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            if(this.centerHeightShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop center hieght ball  " + this.ballSprite.isVisible());
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0) {
                     this.ballSprite.setPosition(this.centerHeightXs[this.frameIndex], this.centerHeightYs[this.frameIndex]);
                  } else if(this.keeperSide == 1 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.centerHeightXs[this.frameIndex], this.centerHeightYs[this.frameIndex]);
                  }

                  // Side 0 starts only at frameIndex 4 and counts a goal once frame 3 shows at
                  // frameIndex 7, with no position test.
                  if(this.keeperSide == 0) {
                     System.out.println("rand000000000000000000000");
                     this.goalkeeperSprite.setImage(this.centerAniImage, this.centerAniImage.getWidth() / 6, this.centerAniImage.getHeight());
                     if(this.frameIndex > 3) {
                        if(this.goalkeeperSprite.getFrame() != 3) {
                           this.goalkeeperSprite.nextFrame();
                           System.out.println("sprCenterani       " + this.goalkeeperSprite.getFrame());
                        } else {
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     System.out.println("rand1111111111111111");
                     // Side 1 rises 35 px over five ticks, drops 25, and saves only if its x lies
                     // within a third of a ball width of the ball's x; a ball at 102 that is 21 px
                     // wide gives a save window of 95 to 109.
                     this.goalkeeperSprite.setImage(this.centerJumpImage, this.centerJumpImage.getWidth() / 6, this.centerJumpImage.getHeight());
                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 5) {
                           this.goalkeeperSprite.nextFrame();
                           this.goalkeeperSprite.move(0, -7);
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), this.goalkeeperSprite.getY() + 25);
                           this.keeperCatching = true;
                           if(this.goalkeeperSprite.getX() < this.ballSprite.getX() - this.ballSprite.getWidth() / 3) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.scoreable = false;
                              this.keeperCatching = false;
                              this.goalSpriteShown = false;
                           }

                           if(this.goalkeeperSprite.getX() > this.ballSprite.getX() + this.ballSprite.getWidth() / 3) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.scoreable = false;
                              this.keeperCatching = false;
                              this.goalSpriteShown = false;
                           }

                           if(this.keeperCatching) {
                              // A caught ball is placed so its centre sits on the keeper's bottom
                              // edge.
                              this.ballSprite.setPosition(this.ballSprite.getX(), this.goalkeeperSprite.getY() + this.goalkeeperSprite.getHeight() - this.ballSprite.getHeight() / 2);
                           }

                           System.out.println("random left 11111111111   score  " + super.playerGoals);
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.centerHeightShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            if(this.rightDownShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop right ball  " + this.keeperSide);
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.rightShotXs[this.frameIndex], this.rightShotYs[this.frameIndex]);
                  } else if(this.keeperSide == 1) {
                     this.ballSprite.setPosition(this.rightShotXs[this.frameIndex], this.rightShotYs[this.frameIndex]);
                  }

                  // Side 0 moves 10 px right and 2 down per tick from frameIndex 3, reaches frame
                  // 4 at frameIndex 6, and on the next tick counts a goal only if the keeper's x
                  // is more than a full ball width left of the ball.
                  if(this.keeperSide == 0) {
                     System.out.println("rand000000000000000000000");
                     this.goalkeeperSprite.setImage(this.rightJumpImage, this.rightJumpImage.getWidth() / 5, this.rightJumpImage.getHeight());
                     if(this.frameIndex > 2) {
                        if(this.goalkeeperSprite.getFrame() != 4) {
                           this.goalkeeperSprite.move(10, 2);
                           this.goalkeeperSprite.nextFrame();
                        } else {
                           this.keeperCatching = true;
                           if(this.goalkeeperSprite.getX() < this.ballSprite.getX() - this.ballSprite.getWidth()) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.scoreable = false;
                              this.keeperCatching = false;
                              this.goalSpriteShown = false;
                           }

                           if(this.keeperCatching) {
                              this.ballSprite.setPosition(this.ballSprite.getX(), this.goalkeeperSprite.getY() + this.goalkeeperSprite.getHeight() / 2 + this.goalkeeperSprite.getHeight() / 3);
                           }
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     System.out.println("rand1111111111111111");
                     // Side 1 dives 50 px right and 15 up from frameIndex 2, snaps to y 160 and
                     // counts a goal with no position test.
                     this.goalkeeperSprite.setImage(this.rightKeeperImage, this.rightKeeperImage.getWidth() / 3, this.rightKeeperImage.getHeight() / 2);
                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 5) {
                           this.goalkeeperSprite.nextFrame();
                           this.goalkeeperSprite.move(10, -3);
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), 160);
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                           System.out.println("random left 11111111111   score  " + super.playerGoals);
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.rightDownShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            if(this.rightHeightShot) {
               if(this.frameIndex < 8) {
                  System.out.println("Stop right height ball  " + this.keeperSide);
                  if(this.ballSprite.getFrame() != 7) {
                     this.ballSprite.nextFrame();
                  }

                  if(this.keeperSide == 0) {
                     this.ballSprite.setPosition(this.rightHeightXs[this.frameIndex], this.rightHeightYs[this.frameIndex]);
                  } else if(this.keeperSide == 1 && this.frameIndex < 8) {
                     this.ballSprite.setPosition(this.rightHeightXs[this.frameIndex], this.rightHeightYs[this.frameIndex]);
                  }

                  // Side 0 runs the same rightward dive as on the low lane but ends by counting a
                  // goal with no position test.
                  if(this.keeperSide == 0) {
                     System.out.println("rand000000000000000000000");
                     this.goalkeeperSprite.setImage(this.rightJumpImage, this.rightJumpImage.getWidth() / 5, this.rightJumpImage.getHeight());
                     if(this.frameIndex > 2) {
                        if(this.goalkeeperSprite.getFrame() != 4) {
                           this.goalkeeperSprite.move(10, 2);
                           this.goalkeeperSprite.nextFrame();
                        } else {
                           if(this.scoreable) {
                              super.playerGoals++;
                           }

                           this.scoreable = false;
                           this.keeperCatching = false;
                           this.goalSpriteShown = false;
                        }
                     }
                  } else if(this.keeperSide == 1) {
                     System.out.println("rand1111111111111111");
                     // Side 1 rises as on the low lane, then applies the full-ball-width test;
                     // with the ball at x 170, a keeper x below 170 minus the ball width scores.
                     this.goalkeeperSprite.setImage(this.rightKeeperImage, this.rightKeeperImage.getWidth() / 3, this.rightKeeperImage.getHeight() / 2);
                     if(this.frameIndex > 1) {
                        if(this.goalkeeperSprite.getFrame() != 5) {
                           this.goalkeeperSprite.nextFrame();
                           this.goalkeeperSprite.move(10, -3);
                        } else {
                           this.goalkeeperSprite.setPosition(this.goalkeeperSprite.getX(), 160);
                           this.keeperCatching = true;
                           if(this.goalkeeperSprite.getX() < this.ballSprite.getX() - this.ballSprite.getWidth()) {
                              if(this.scoreable) {
                                 super.playerGoals++;
                              }

                              this.keeperCatching = false;
                              this.scoreable = false;
                              this.goalSpriteShown = false;
                           }

                           if(this.keeperCatching) {
                              this.ballSprite.setPosition(this.ballSprite.getX(), this.goalkeeperSprite.getY() + this.goalkeeperSprite.getHeight() / 2 + this.goalkeeperSprite.getHeight() / 3);
                           }

                           System.out.println("random left 11111111111   score  " + super.playerGoals);
                        }
                     }
                  }

                  this.frameIndex++;
               } else {
                  this.rightHeightShot = false;
                  this.frameIndex = 0;
                  super.resultHandled = 0;
                  this.animating = false;
               }
            }

            graphics.setColor(255, 255, 255);
            graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            if(this.goalSpriteShown && !this.aiming && !super.gameOver) {
               this.goalSprite.paint(graphics);
               this.goalSprite.nextFrame();
            }

            this.arrowSprite.paint(graphics);
            // Paint order follows the outcome: after a goal (scoreable false) the keeper is
            // painted over the ball, otherwise the ball over the keeper.
            if(!this.scoreable) {
               this.ballSprite.paint(graphics);
               this.goalkeeperSprite.paint(graphics);
            }

            if(this.scoreable) {
               this.goalkeeperSprite.paint(graphics);
               this.ballSprite.paint(graphics);
            }

            this.drawScoreBoard(graphics);
            // the shot went in
            if(!this.scoreable && !this.aiming && !super.gameOver) {
               graphics.setColor(255, 255, 0);
               graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
               // round advances on the first result frame only, while popupTimer is still 0;
               // popupState keeps it from advancing again within the same shot.
               if(super.popupTimer == 0 && this.popupState == 0) {
                  super.round++;
                  this.popupState = 1;
               }

               if(super.popupTimer >= 5) {
                  try {
                     graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                     graphics.drawImage(this.goalPopupImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                  } catch (Exception e) {
                     System.out.println("popup image");
                  }
               }

               // resultHandled makes the marking below run once per result, and shotCounted,
               // shared with the save block, lets shotsTaken rise once per shot.
               if(super.resultHandled == 0) {
                  System.out.println("1111111111");
                  super.resultHandled = 1;
                  if(super.shotCounted == 0) {
                     super.shotsTaken++;
                     super.shotCounted = 1;
                  }

                  // round was already advanced above, so the first shot marks slot 1.
                  if(super.round == 1) {
                     this.attemptMarked1 = true;
                  } else if(super.round == 2) {
                     this.attemptMarked2 = true;
                  } else if(super.round == 3) {
                     this.attemptMarked3 = true;
                  } else if(super.round == 4) {
                     this.attemptMarked4 = true;
                  } else if(super.round == 5) {
                     this.attemptMarked5 = true;
                  }
               }

               // Placed once per goal at a third of the effect's size up and left of the ball; the
               // ball itself drops to the last y of the left lane table whatever lane was shot.
               if(this.goalSprite.getFrame() != 5 && !this.goalSpriteShown) {
                  this.goalSprite.setVisible(true);
                  this.goalSprite.setPosition(this.ballSprite.getX() - this.goalSprite.getWidth() / 3, this.ballSprite.getY() - this.goalSprite.getHeight() / 3);
                  this.ballSprite.setPosition(this.ballSprite.getX(), this.leftShotYs[7]);
                  this.goalSpriteShown = true;
               }

               this.showingResult = true;
            }

            // the keeper held the ball
            if(this.keeperCatching && this.ballSprite.getFrame() >= 7 && !this.aiming && !super.gameOver) {
               graphics.setColor(255, 255, 0);
               graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
               if(super.popupTimer == 0 && this.popupState == 0) {
                  super.round++;
                  this.popupState = 1;
               }

               if(super.popupTimer >= 5) {
                  graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                  graphics.drawImage(this.saveImage, this.getWidth() / 2, this.getHeight() / 2, 3);
               }

               this.showingResult = true;
               // Same once-only marking as for a goal, but the round's slot is set false so the
               // top row shows a miss lamp.
               if(super.resultHandled == 0) {
                  System.out.println("222222222");
                  if(super.shotCounted == 0) {
                     super.shotsTaken++;
                     super.shotCounted = 1;
                  }

                  if(super.round == 1) {
                     this.attemptMarked1 = false;
                  } else if(super.round == 2) {
                     this.attemptMarked2 = false;
                  } else if(super.round == 3) {
                     this.attemptMarked3 = false;
                  } else if(super.round == 4) {
                     this.attemptMarked4 = false;
                  } else if(super.round == 5) {
                     this.attemptMarked5 = false;
                  }

                  super.resultHandled = 1;
               }
            }

            // Keeper sweep: 5 px per frame, turning near either side at 3/10 of the width (72 px
            // on a 240-px screen, the right limit also minus the keeper's width); the turn is
            // checked before the step, so the keeper overshoots the limit by one step.
            if(this.aiming) {
               if(this.ballGoingRight) {
                  if(this.goalkeeperSprite.getX() > this.getWidth() - (this.getWidth() / 4 + this.getWidth() / 20) - this.goalkeeperSprite.getWidth()) {
                     this.ballGoingRight = false;
                     this.ballGoingLeft = true;
                  }

                  this.ballX += 5;
                  this.goalkeeperSprite.move(5, 0);
               } else if(this.ballGoingLeft) {
                  if(this.goalkeeperSprite.getX() - (this.getWidth() / 4 + this.getWidth() / 20) < 0) {
                     this.ballGoingLeft = false;
                     this.ballGoingRight = true;
                  }

                  this.ballX -= 5;
                  this.goalkeeperSprite.move(-5, 0);
               }
            }

            // Arrow sweep: 12 px per frame between a quarter of the width from the left and a
            // quarter plus the arrow width from the right; on 240 px arrowX runs 52, 64, 76, 88,
            // 100, 112, so a FIRE at 112 picks the high centre lane.
            if(this.aiming) {
               if(this.arrowGoingRight) {
                  if(this.arrowSprite.getX() > this.getWidth() - this.getWidth() / 4 - this.arrowSprite.getWidth()) {
                     this.arrowGoingRight = false;
                     this.arrowGoingLeft = true;
                  }

                  this.arrowX += 12;
                  this.aimX = this.arrowX;
                  this.arrowSprite.setPosition(this.arrowX, this.getHeight() / 2 + 50);
               } else if(this.arrowGoingLeft) {
                  if(this.arrowSprite.getX() - this.getWidth() / 4 < 0) {
                     this.arrowGoingLeft = false;
                     this.arrowGoingRight = true;
                  }

                  this.arrowX -= 12;
                  this.aimX = this.arrowX;
                  this.arrowSprite.setPosition(this.arrowX, this.getHeight() / 2 + 50);
               }
            }
         } catch (Exception e) {
         }
      } else if(super.keeperMode) {
         System.out.println("===========   " + this.pauseTick + "       " + this.kickSucceeded);
         if(this.holdingAim) {
            this.pauseTick++;
         }

         // The opponent's goal is counted here, not in keeperKeyPressed, when the eleventh call
         // passes without a dive.
         if(this.pauseTick > 10) {
            this.holdingAim = false;
            this.pauseTick = 0;
            super.opponentGoals++;
            this.kickSucceeded = true;
            this.kickSaved = false;
         }

         try {
            graphics.drawImage(this.keeperBackgroundImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            graphics.drawImage(this.boardImage, this.getWidth() / 2, this.getHeight() / 2 - 120, 3);
            if(!super.gameOver) {
               // Runs before painting so a finished kick shows its goal drop or its frame-4 hold
               // in this frame.
               this.updateKickedBall();
            }

            graphics.setColor(255, 255, 255);
            graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            if(this.helpSeen == 0) {
               graphics.drawImage(this.helpImage, this.getWidth() / 2, this.getHeight() / 2, 17);
            }

            this.kickerSprite.paint(graphics);
            this.kickedBallSprite.paint(graphics);
            this.playerKeeperSprite.paint(graphics);
            this.goalFlashSprite.paint(graphics);
            if(!super.gameOver) {
               // Runs after painting, so the kick step it makes shows on the next frame.
               this.animateKick();
            }

            // The kicker runs frames 0 to 3 over three calls; animateKick then takes over and
            // clears kickPending.
            if(this.kickPending) {
               this.kickerSprite.nextFrame();
            }

            if(!super.gameOver) {
               this.goalFlashSprite.paint(graphics);
               this.goalFlashSprite.nextFrame();
            }

            // The player's keeper sweeps 20 px per frame between x 0 and the width minus its own
            // width, turning one step past either limit.
            if(this.ballReady) {
               if(this.ballGoingRight) {
                  if(this.playerKeeperSprite.getX() > this.getWidth() - this.playerKeeperSprite.getWidth()) {
                     this.ballGoingRight = false;
                     this.ballGoingLeft = true;
                  }

                  this.ballX += 20;
                  this.playerKeeperSprite.setPosition(this.playerKeeperSprite.getX() + 20, this.playerKeeperSprite.getY());
               } else if(this.ballGoingLeft) {
                  if(this.playerKeeperSprite.getX() < 0) {
                     this.ballGoingLeft = false;
                     this.ballGoingRight = true;
                  }

                  this.ballX -= 20;
                  this.playerKeeperSprite.setPosition(this.playerKeeperSprite.getX() - 20, this.playerKeeperSprite.getY());
               }
            }

            // 3-2-1 countdown before the kick
            if(this.showingIntro) {
               // introTick 1 to 5 shows /1.png, 6 to 9 /2.png, 10 to 14 /3.png, and 15 ends the
               // intro; each image is bottom-centred above the screen middle, offset by /1.png's
               // height.
               this.introTick++;
               if(this.introTick <= 5) {
                  graphics.drawImage(Image.createImage("/1.png"), this.getWidth() / 2, this.getHeight() / 2 - Image.createImage("/1.png").getHeight(), 33);
               } else if(this.introTick > 5 && this.introTick < 10) {
                  graphics.drawImage(Image.createImage("/2.png"), this.getWidth() / 2, this.getHeight() / 2 - Image.createImage("/1.png").getHeight(), 33);
               } else if(this.introTick >= 10 && this.introTick < 15) {
                  graphics.drawImage(Image.createImage("/3.png"), this.getWidth() / 2, this.getHeight() / 2 - Image.createImage("/1.png").getHeight(), 33);
               } else {
                  this.showingIntro = false;
                  this.introTick = 0;
                  // The synthetic key code -5 passes through keeperKeyPressed like a real press;
                  // with canStart set and no number key matched it ends by setting holdingAim,
                  // which opens the pauseTick window.
                  this.keeperKeyPressed(-5);
               }
            }
         } catch (Exception e) {
         }

         this.drawScoreBoard(graphics);
         System.out.println("ballllllllllll2 222l2 2l 22l2       " + this.kickedBallSprite.getFrame());
         // A goal against the player shows once the kicked ball has finished its flight at frame
         // 0.
         if(this.kickSucceeded && this.kickedBallSprite.getFrame() == 0) {
            graphics.setColor(255, 255, 0);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            this.ballReady = false;
            if(super.popupTimer >= 5 && !super.gameOver) {
               try {
                  graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                  graphics.drawImage(this.goalPopupImage, this.getWidth() / 2, this.getHeight() / 2, 3);
               } catch (Exception e) {
                  System.out.println("popup image");
               }
            }

            if(super.resultHandled == 0) {
               System.out.println("222222222");
               super.resultHandled = 1;
               if(super.shotCounted == 0) {
                  super.kicksFaced++;
                  super.shotCounted = 1;
               }

               if(this.kickSucceeded) {
                  if(super.round == 1) {
                     this.goalMarked1 = true;
                  } else if(super.round == 2) {
                     this.goalMarked2 = true;
                  } else if(super.round == 3) {
                     this.goalMarked3 = true;
                  } else if(super.round == 4) {
                     this.goalMarked4 = true;
                  } else if(super.round == 5) {
                     this.goalMarked5 = true;
                  }
               }
            }

            this.showingResult = true;
            // After the fifth round the result stays up for overCounter's ten frames; gameOver is
            // then set and the verdict text is picked by comparing goals: texts 16, 17 and 18 for
            // more, fewer and equal.
            if(super.round >= 5 && this.kickedBallSprite.getFrame() <= 0) {
               try {
                  if(!super.gameOver && this.overCounter < 10) {
                     this.overCounter++;
                  } else {
                     super.gameOver = true;
                  }

                  if(super.gameOver) {
                     this.overCounter = 0;
                     this.goalFlashShown = false;
                     graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                     if(super.playerGoals > super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[16], this.getWidth() / 2, this.getHeight() / 2, 17);
                     } else if(super.playerGoals < super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[17], this.getWidth() / 2, this.getHeight() / 2, 17);
                     } else if(super.playerGoals == super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[18], this.getWidth() / 2, this.getHeight() / 2, 17);
                     }
                  }
               } catch (Exception e) {
               }

               // Clearing canStart blocks the half switch at the top of drawGame, so the match
               // stays ended until KEY_NUM0 runs resetMatch.
               this.canStart = false;
            }
         }

         // A save shows while the ball frame is 4 or less; updateKickedBall sets the frame to 4
         // once a flight ends without a goal.
         if(!this.kickSucceeded && this.kickSaved && this.kickedBallSprite.getFrame() <= 4) {
            graphics.setColor(255, 255, 0);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            this.ballReady = false;
            if(super.popupTimer >= 5 && !super.gameOver) {
               try {
                  graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                  graphics.drawImage(this.saveImage, this.getWidth() / 2, this.getHeight() / 2, 3);
               } catch (Exception e) {
                  System.out.println("popup image");
               }
            }

            this.showingResult = true;
            if(super.resultHandled == 0) {
               System.out.println("1111111111");
               super.resultHandled = 1;
               if(super.shotCounted == 0) {
                  super.kicksFaced++;
                  super.shotCounted = 1;
               }

               if(this.kickSaved) {
                  if(super.round == 1) {
                     this.goalMarked1 = false;
                  } else if(super.round == 2) {
                     this.goalMarked2 = false;
                  } else if(super.round == 3) {
                     this.goalMarked3 = false;
                  } else if(super.round == 4) {
                     this.goalMarked4 = false;
                  } else if(super.round == 5) {
                     this.goalMarked5 = false;
                  }
               }
            }

            // Same end-of-match countdown and verdict as after a goal, run here when the last kick
            // was saved.
            if(super.round >= 5) {
               try {
                  if(!super.gameOver && this.overCounter < 10) {
                     this.overCounter++;
                  } else {
                     super.gameOver = true;
                  }

                  System.out.println("gamover int " + this.overCounter);
                  if(super.gameOver) {
                     this.overCounter = 0;
                     this.goalFlashShown = false;
                     graphics.drawImage(super.bgImage, this.getWidth() / 2, this.getHeight() / 2, 3);
                     System.out.println("gamover integer ==========" + this.overCounter);
                     if(super.playerGoals > super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[16], this.getWidth() / 2, this.getHeight() / 2, 17);
                     } else if(super.playerGoals < super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[17], this.getWidth() / 2, this.getHeight() / 2, 17);
                     } else if(super.playerGoals == super.opponentGoals) {
                        graphics.setColor(255, 255, 255);
                        graphics.drawString("" + BaseCanvas.texts[18], this.getWidth() / 2, this.getHeight() / 2, 17);
                     }
                  }
               } catch (Exception e) {
               }

               this.canStart = false;
            }
         }
      }

      // Once gameOver is set the back and retry images replace the pause image: retry left of
      // centre and back right of it, both one back-image height above the bottom.
      if(super.gameOver) {
         graphics.drawImage(super.backImage, this.getWidth() / 2 + 15, this.getHeight() - super.backImage.getHeight(), 0);
         graphics.drawImage(super.retryImage, this.getWidth() / 2 - super.retryImage.getWidth() - 15, this.getHeight() - super.backImage.getHeight(), 0);
         return;
      }

      graphics.drawImage(super.pauseImage, this.getWidth() - super.pauseImage.getWidth(), 1, 0);
   }

   // Top row: the player's shots, bottom row: the kicks faced as keeper.
   private void drawScoreBoard(Graphics graphics) {
      // Lamp N needs both round and the matching counter above N-1; on a 240-px-wide screen the
      // first lamp sits at x 88, each next one a lamp width plus 5 px further right, the top row
      // at y 22 and the bottom row at y 42.
      if(super.round > 0) {
         if(!this.attemptMarked1 && super.shotsTaken > 0) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2), this.getWidth() / 12 + 2, 0);
         } else if(super.shotsTaken > 0) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2), this.getWidth() / 12 + 2, 0);
         }
      }

      if(super.round > 1) {
         if(!this.attemptMarked2 && super.shotsTaken > 1) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 1 * this.missLampImage.getWidth() + 5, this.getWidth() / 12 + 2, 0);
         } else if(super.shotsTaken > 1) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 1 * this.missLampImage.getWidth() + 5, this.getWidth() / 12 + 2, 0);
         }
      }

      if(super.round > 2) {
         if(!this.attemptMarked3 && super.shotsTaken > 2) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 2 * this.missLampImage.getWidth() + 10, this.getWidth() / 12 + 2, 0);
         } else if(super.shotsTaken > 2) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 2 * this.missLampImage.getWidth() + 10, this.getWidth() / 12 + 2, 0);
         }
      }

      if(super.round > 3) {
         if(!this.attemptMarked4 && super.shotsTaken > 3) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 3 * this.missLampImage.getWidth() + 15, this.getWidth() / 12 + 2, 0);
         } else if(super.shotsTaken > 3) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 3 * this.missLampImage.getWidth() + 15, this.getWidth() / 12 + 2, 0);
         }
      }

      if(super.round > 4) {
         if(!this.attemptMarked5 && super.shotsTaken > 4) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 4 * this.missLampImage.getWidth() + 20, this.getWidth() / 12 + 2, 0);
         } else if(super.shotsTaken > 4) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 4 * this.missLampImage.getWidth() + 20, this.getWidth() / 12 + 2, 0);
         }
      }

      // In the bottom row a goal lamp means the opponent scored that kick, since goalMarked is
      // true for a kick the player failed to save.
      if(super.round > 0) {
         if(!this.goalMarked1 && super.kicksFaced > 0) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2), this.getWidth() / 6 + 2, 0);
         } else if(super.kicksFaced > 0) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2), this.getWidth() / 6 + 2, 0);
         }
      }

      if(super.round > 1) {
         if(!this.goalMarked2 && super.kicksFaced > 1) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 1 * this.missLampImage.getWidth() + 5, this.getWidth() / 6 + 2, 0);
         } else if(super.kicksFaced > 1) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 1 * this.missLampImage.getWidth() + 5, this.getWidth() / 6 + 2, 0);
         }
      }

      if(super.round > 2) {
         if(!this.goalMarked3 && super.kicksFaced > 2) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 2 * this.missLampImage.getWidth() + 10, this.getWidth() / 6 + 2, 0);
         } else if(super.kicksFaced > 2) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 2 * this.missLampImage.getWidth() + 10, this.getWidth() / 6 + 2, 0);
         }
      }

      if(super.round > 3) {
         if(!this.goalMarked4 && super.kicksFaced > 3) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 3 * this.missLampImage.getWidth() + 15, this.getWidth() / 6 + 2, 0);
         } else if(super.kicksFaced > 3) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 3 * this.missLampImage.getWidth() + 15, this.getWidth() / 6 + 2, 0);
         }
      }

      if(super.round > 4) {
         if(!this.goalMarked5 && super.kicksFaced > 4) {
            graphics.drawImage(this.missLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 4 * this.missLampImage.getWidth() + 20, this.getWidth() / 6 + 2, 0);
         } else if(super.kicksFaced > 4) {
            graphics.drawImage(this.goalLampImage, this.getWidth() / 2 - (this.getWidth() / 8 + 2) + 4 * this.missLampImage.getWidth() + 20, this.getWidth() / 6 + 2, 0);
         }
      }
   }

   /**
    * Acts only after a flight ends (frame 0): on a goal it drops the ball to the bottom edge 10 px
    * left and places the goal flash there, with goalFlashShown stopping further drops; without a
    * goal, and while no dive is awaited, it sets frame 4 and nudges the ball each call, left for
    * target 4 and right otherwise.
    */
   private void updateKickedBall() {
      if(this.kickedBallSprite.getFrame() <= 0) {
         if(this.kickedBallSprite.getFrame() == 0 && this.kickSucceeded && !super.gameOver) {
            if(!this.goalFlashShown && !super.gameOver) {
               this.kickedBallSprite.setPosition(this.kickedBallSprite.getX() - 10, this.getHeight() - this.kickedBallSprite.getHeight() / 2);
            }

            if(this.goalFlashSprite.getFrame() != 5 && !this.goalFlashShown && this.kickSucceeded) {
               this.goalFlashSprite.setVisible(true);
               this.goalFlashSprite.setPosition(this.kickedBallSprite.getX() - this.goalFlashSprite.getWidth() / 3, this.kickedBallSprite.getY() - this.goalFlashSprite.getHeight() / 3);
               this.goalFlashShown = true;
            }
         } else if(!this.kickSucceeded && !this.holdingAim) {
            this.kickedBallSprite.setFrame(4);
            if(this.randomTarget == 4) {
               this.kickedBallSprite.setPosition(this.kickedBallSprite.getX() - 15, this.getHeight() - 2 * this.kickedBallSprite.getHeight());
            } else {
               this.kickedBallSprite.setPosition(this.kickedBallSprite.getX() + 10, this.getHeight() - (2 * this.kickedBallSprite.getHeight() + 5));
            }
         }
      }
   }

   // Moves the kicked ball along the path of the randomly chosen target.
   private void animateKick() {
      // Each target block waits for the kicker to pass frame 2; the first such call only resets
      // stepIndex, clears animating and sets kickerReady, and every later call moves the ball one
      // frame back and, unless the kick was saved, onto the path's next point, so a saved ball
      // stops where it was.
      if(this.randomTarget == 0 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            // Frames 7 down to 0 give seven steps, so stepIndex ends at 7; the first step of path
            // A puts the ball at 92,182.
            if(this.stepIndex < 8 && this.kickedBallSprite.getFrame() != 0) {
               this.stepIndex++;
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsA[this.stepIndex], this.ballYsA[this.stepIndex]);
               }

               System.out.println("hererererere  rand2==0  " + this.kickedBallSprite.getX());
               this.kickerSprite.setFrame(5);
            }
         } else {
            System.out.println(this.stepIndex);
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }

      if(this.randomTarget == 1 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            if(this.stepIndex < 8 && this.kickedBallSprite.getFrame() != 0) {
               System.out.println("hererererere   rand2==1");
               this.stepIndex++;
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsB[this.stepIndex], this.ballYsB[this.stepIndex]);
               }

               this.kickerSprite.setFrame(5);
            }
         } else {
            System.out.println(this.stepIndex);
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }

      if(this.randomTarget == 2 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            // Path C reads its index before advancing, so it uses entries 0 to 6 and its first
            // step lands at 100,220.
            if(this.stepIndex < 7 && this.kickedBallSprite.getFrame() != 0) {
               System.out.println("hererererere   rand2==2");
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsC[this.stepIndex], this.ballYsC[this.stepIndex]);
               }

               this.stepIndex++;
               System.out.println("collisionnnn         rand2==0   " + this.kickedBallSprite.getY());
               this.kickerSprite.setFrame(5);
            }
         } else {
            System.out.println(this.stepIndex);
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }

      if(this.randomTarget == 3 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            if(this.stepIndex < 8 && this.kickedBallSprite.getFrame() != 0) {
               System.out.println("hererererere  rand2==3");
               this.stepIndex++;
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsD[this.stepIndex], this.ballYsD[this.stepIndex]);
               }

               System.out.println("collisionnnn         rand2==0   " + this.kickedBallSprite.getFrame());
               this.kickerSprite.setFrame(5);
            }
         } else {
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }

      if(this.randomTarget == 4 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            if(this.stepIndex < 8 && this.kickedBallSprite.getFrame() != 0) {
               System.out.println("hererererere  rand2==4");
               this.stepIndex++;
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsE[this.stepIndex], this.ballYsE[this.stepIndex]);
               }

               System.out.println("collisionnnn       rand2==4     " + this.kickedBallSprite.getFrame());
               this.kickerSprite.setFrame(5);
            }
         } else {
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }

      if(this.randomTarget == 5 && this.kickerSprite.getFrame() > 2) {
         if(this.kickerReady) {
            if(this.stepIndex < 8 && this.kickedBallSprite.getFrame() != 0) {
               System.out.println("hererererere  rand2==5");
               this.stepIndex++;
               this.kickedBallSprite.prevFrame();
               if(!this.kickSaved) {
                  this.kickedBallSprite.setPosition(this.ballXsF[this.stepIndex], this.ballYsF[this.stepIndex]);
               }

               this.kickerSprite.setFrame(5);
            }
         } else {
            this.stepIndex = 0;
            this.animating = false;
         }

         this.kickPending = false;
         this.kickerReady = true;
      }
   }

   /**
    * Zeroes the match counters and both scoreboard rows; keeperMode and the per-shot flags are not
    * touched here.
    */
   public final void resetMatch() {
      super.round = 0;
      super.playerGoals = 0;
      super.opponentGoals = 0;
      super.shotsTaken = 0;
      super.kicksFaced = 0;
      this.attemptMarked1 = false;
      this.attemptMarked2 = false;
      this.attemptMarked3 = false;
      this.attemptMarked4 = false;
      this.attemptMarked5 = false;
      this.goalMarked1 = false;
      this.goalMarked2 = false;
      this.goalMarked3 = false;
      this.goalMarked4 = false;
      this.goalMarked5 = false;
   }

   /**
    * Creates the timer only when none exists, so repeated calls do not add tasks; the task first
    * runs after timerDelay ms and then every 100 ms.
    */
   public final void startTimer() {
      if(super.timer == null) {
         super.timer = new Timer();
         super.timerTask = new GameTimerTask(this);
         super.timer.schedule(super.timerTask, super.timerDelay, 100L);
      }
   }

   /**
    * Cancelling and nulling the timer lets a later startTimer build a fresh one, since a cancelled
    * Timer cannot schedule again.
    */
   public final void stopTimer() {
      if(super.timer != null) {
         super.timer.cancel();
         super.timer = null;
      }
   }

   /**
    * Takes the shot in the shooting half: only when not paused, once per startLevel through
    * canAim, and only on FIRE or key 5.
    */
   public final void shooterKeyPressed(int keyCode) {
      int gameAction = this.getGameAction(keyCode);
      if(!super.isPaused && this.canAim && (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5)) {
         System.out.println("     " + keyCode);
         // Clearing aiming stops both sweeps and lets drawGame show a result once the lane
         // animation settles.
         this.aiming = false;
         System.out.println("ballx   vallllluuuuesee  " + this.aimX);
         // the arrow position picks the shot lane
         if(this.aimX >= 40 && this.aimX <= 73) {
            this.leftDownShot = true;
            System.out.println("left down");
         } else if(this.aimX > 73 && this.aimX <= 99) {
            this.leftHeightShot = true;
            System.out.println("left height");
         } else if(this.aimX > 99 && this.aimX <= 120) {
            this.centerHeightShot = true;
            System.out.println("cwnter down");
         } else if(this.aimX > 120 && this.aimX <= 140) {
            this.centerDownShot = true;
            System.out.println("center height");
         } else if(this.aimX > 140 && this.aimX <= 171) {
            this.rightHeightShot = true;
            System.out.println("right height");
         } else if(this.aimX > 171 && this.aimX <= 199) {
            this.rightDownShot = true;
            System.out.println("right down");
         }

         // The arrow is hidden and canAim cleared even when aimX matched no lane, as for 0 or any
         // value above 199.
         this.arrowSprite.setVisible(false);
         this.canAim = false;
      }
   }

   /**
    * Handles keeper-half keys: FIRE or 5 starts the kick, 0 restarts an ended match, and 1 to 6
    * dive to one of six spots; nothing is handled while paused.
    */
   public final void keeperKeyPressed(int keyCode) {
      int gameAction = this.getGameAction(keyCode);
      System.out.println("mode2222222222222222  " + keyCode);
      if(!super.isPaused) {
         // A kick can be started once per kick: after the countdown and before animateKick has
         // armed the kicker.
         if(this.animating && (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) && !this.showingIntro && !this.kickerReady) {
            this.kickPending = true;
            this.repaint();
         }

         // drawGame clears canStart after the last round's result, so 0 restarts the match only
         // then.
         if(!this.canStart && keyCode == Canvas.KEY_NUM0) {
            System.out.println("     " + keyCode);
            this.resetMatch();
            this.canStart = true;
            this.repaint();
         }

         // number keys 1-6 choose where the keeper dives
         if(this.canStart && !this.kickSucceeded && !this.kickSaved && !this.showingIntro) {
            // Keys 1, 2, 3 put the keeper at y 126 or 135 and keys 4, 5, 6 at y 240, matching
            // targets 0, 3, 5 and 1, 2, 4; a dive saves only when it matches randomTarget and the
            // ball is still above frame 1 (frame 2 for key 4), any other dive counts a goal at
            // once. With target 3 and the ball at frame 4, key 2 saves and key 5 concedes.
            if(keyCode == Canvas.KEY_NUM1) {
               System.out.println("     " + keyCode);
               this.holdingAim = false;
               this.pauseTick = 0;
               this.ballReady = false;
               this.playerKeeperSprite.setPosition(5, 126);
               if(this.randomTarget == 0 && this.kickedBallSprite.getFrame() > 1) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            if(keyCode == Canvas.KEY_NUM4) {
               System.out.println("  ghgfjg   " + keyCode);
               this.ballReady = false;
               this.holdingAim = false;
               this.pauseTick = 0;
               this.playerKeeperSprite.setPosition(5, 240);
               if(this.randomTarget == 1 && this.kickedBallSprite.getFrame() > 2) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            if(keyCode == Canvas.KEY_NUM2) {
               this.ballReady = false;
               this.holdingAim = false;
               this.pauseTick = 0;
               this.playerKeeperSprite.setPosition(85, 135);
               if(this.randomTarget == 3 && this.kickedBallSprite.getFrame() > 1) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            // KEY_NUM5 also counts as FIRE above, so the press that starts a kick can dive to
            // 80,240 in the same call.
            if(keyCode == Canvas.KEY_NUM5) {
               System.out.println("     " + keyCode);
               this.ballReady = false;
               this.holdingAim = false;
               this.pauseTick = 0;
               this.playerKeeperSprite.setPosition(80, 240);
               if(this.randomTarget == 2 && this.kickedBallSprite.getFrame() > 1) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            if(keyCode == Canvas.KEY_NUM6) {
               System.out.println("     " + keyCode);
               this.ballReady = false;
               this.holdingAim = false;
               this.pauseTick = 0;
               this.playerKeeperSprite.setPosition(160, 240);
               if(this.randomTarget == 4 && this.kickedBallSprite.getFrame() > 1) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            if(keyCode == Canvas.KEY_NUM3) {
               System.out.println("     " + keyCode);
               this.ballReady = false;
               this.holdingAim = false;
               this.pauseTick = 0;
               this.playerKeeperSprite.setPosition(165, 135);
               if(this.randomTarget == 5 && this.kickedBallSprite.getFrame() > 1) {
                  this.playerKeeperSprite.nextFrame();
                  this.kickSucceeded = false;
                  this.kickSaved = true;
               } else {
                  super.opponentGoals++;
                  this.kickSucceeded = true;
               }

               this.repaint();
               return;
            }

            // Any other key, the intro's synthetic -5 included, opens the pauseTick window in
            // drawGame.
            this.holdingAim = true;
         }
      }
   }

   /**
    * Key releases and repeats are ignored in both halves.
    */
   public final void onKeyRelease(int keyCode) {
   }

   public final void onKeyRepeat(int keyCode) {
   }

   /**
    * notifyDestroyed runs even when destroyApp throws, because the exception is only printed.
    */
   public final void onExit() {
      try {
         this.midlet.destroyApp(false);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.midlet.notifyDestroyed();
   }
}
