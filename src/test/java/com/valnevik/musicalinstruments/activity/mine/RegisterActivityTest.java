/*
 * Covers registration across RegisterActivity and RegisterNextActivity and the return to
 * LoginActivity. firstStep fills the phone, the code read by LoginActivityTest.code and a
 * password, then opens the second-step screen from the started Intent. pickPicture and uploaded
 * are shared with PersonalActivityTest: one writes a small file into the picker's cache directory
 * and hands it back as the picker's result, the other waits for that file to disappear. The
 * full-flow test passes each finished screen's result to the screen before it with receiveResult,
 * since the screens are opened separately.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bg.baseutillib.tool.SharedPreferencesUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.tools.ChooseInstrumentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.code;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.pick;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.toast;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: register, in two steps, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        // Only a fresh backend; nobody is logged in, since registering is what logs the user in.
        Host.fresh();
    }

    /** The first step done with a right code: the second step's screen. */
    private static RegisterNextActivity firstStep(RegisterActivity activity) {
        type(activity, R.id.etPhone, "13900000002");
        type(activity, R.id.etVerification, code(activity));
        type(activity, R.id.etPassword, "abcdef");
        click(activity, R.id.btnNext);
        // nextStarted takes the Intent the first step started on a right code; opening it gives
        // the second-step screen.
        return Host.open(Host.nextStarted(activity));
    }

    /** Picks a picture as the user would in the picker; the picker's copy goes once uploaded. */
    static void pickPicture(Activity activity, int row) throws IOException {
        // The camera and storage permissions are granted up front, so the click goes straight to
        // the picker with no permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, row);
        // The picker is started for a result; the same Intent is used below to route the result
        // back to that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        final File file = new File(PictureFileUtils.getCacheDir(activity), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes that start with the PNG signature, enough for a file to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The result carries one LocalMedia under "result", built with the same path for all three
        // of its paths.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result",
                new ArrayList<>(Collections.singletonList(new LocalMedia(file.getPath(), file.getPath(), file.getPath())))));
    }

    static void uploaded(final Activity activity) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the picked file is gone from the picker's cache.
                return !new File(PictureFileUtils.getCacheDir(activity), "avatar.png").exists();
            }
        });
    }

    @Test
    public void bothStepsRegisterLogInAndEndOnTheMainWindow() throws IOException {
        // Starts from the login screen so the chain of results can be followed back to it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnRegistered);
        RegisterActivity first = Host.open(Host.nextStarted(login));
        final RegisterNextActivity next = firstStep(first);
        pickPicture(next, R.id.ivHead);
        uploaded(next);
        type(next, R.id.etNickname, "小提琴手");
        pick(next, R.id.rlChooseIdentity, next.getString(R.string.registered_teacher));
        pick(next, R.id.rlChooseProvince, "浙江省");
        pick(next, R.id.rlChooseArea, "宁波市");
        pick(next, R.id.rlChooseCategory, "键盘");
        click(next, R.id.rlChooseInstrument);
        ViewGroup boxes = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowType);
        // The first and third instrument boxes of the chosen category are ticked; the saved names
        // checked below come from these two.
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDetermine).performClick();
        type(next, R.id.etIntroduction, "十年琴龄");
        click(next, R.id.btnRegister);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return next.isFinishing();
            }
        });
        // 234 is the code the second step finishes with; handed to the first step it finishes that
        // step too, and the first step's own result is then handed to login, which starts
        // MainActivity.
        assertEquals(234, shadowOf(next).getResultCode());
        shadowOf(first).receiveResult(new Intent(first, RegisterNextActivity.class), 234, new Intent());
        assertTrue(first.isFinishing());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals(MainActivity.class.getName(), Host.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Registering leaves the user logged in with the typed nickname, type TEACHER from the
        // teacher identity, the two instrument names joined by "、" and the uploaded avatar.
        assertTrue(AppUserData.getInstance().getIsLogin());
        assertEquals("小提琴手", AppUserData.getInstance().getUserBean().getNickname());
        assertEquals("TEACHER", AppUserData.getInstance().getUserBean().getUserType());
        assertEquals("钢琴、手风琴", SharedPreferencesUtil.readString("kandIdName"));
        assertTrue(AppUserData.getInstance().getUserBean().getAvatarUrl().endsWith("/files/u1.png"));
        // The stored password must read back as an empty string.
        assertEquals("no clear password is kept", "", SharedPreferencesUtil.readString("passWord"));
        // A fresh login with the new phone and password must succeed, so the account was created
        // on the server.
        assertTrue(LoginActivityTest.logIn("13900000002", "abcdef"));
    }

    @Test
    public void theInstrumentsComeOnceAndAnotherProvinceOrCategoryAsksForItsAreaAndInstrumentsAgain() {
        final RegisterNextActivity next = firstStep(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        pick(next, R.id.rlChooseProvince, "浙江省");
        pick(next, R.id.rlChooseArea, "宁波市");
        pick(next, R.id.rlChooseCategory, "键盘");
        click(next, R.id.rlChooseInstrument);
        ChooseInstrumentDialog dialog = (ChooseInstrumentDialog) ShadowDialog.getLatestDialog();
        final List<Integer> reported = new ArrayList<>();
        // The dialog's listener is replaced by one that records each report's size and still
        // forwards the kinds to the screen, so the test can count reports.
        dialog.setInstrumentKindsListener(kinds -> {
            reported.add(kinds.size());
            next.onInstrumentKinds(kinds);
        });
        ViewGroup boxes = (ViewGroup) dialog.findViewById(R.id.flowType);
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(2).performClick();
        dialog.findViewById(R.id.tvDetermine).performClick();
        // Exactly one report of two kinds: confirming the dialog reports once, not once per ticked
        // box.
        assertEquals(Collections.singletonList(2), reported);
        assertEquals("钢琴、手风琴", next.tvInstrument.getText().toString());
        // A new province must reset the area and a new category must reset the instruments, both
        // back to their prompt texts.
        pick(next, R.id.rlChooseProvince, "广东省");
        pick(next, R.id.rlChooseCategory, "管弦");
        assertEquals(next.getString(R.string.registered_please_choose), next.tvArea.getText().toString());
        assertEquals(next.getString(R.string.registered_please_select_the_instrument), next.tvInstrument.getText().toString());
    }

    @Test
    public void aWrongCodeOrAKnownPhoneIsRefusedAndTheSecondStepWantsAnAvatarFirst() {
        // Makes the first phone known to the server before the register screen asks for a code for
        // it.
        Host.server().logIn("13800000001", "123456");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.etPhone, "13800000001");
        // Asking for a code for a known phone is refused with a toast.
        click(activity, R.id.tvVerification);
        toast("该手机号已注册");
        type(activity, R.id.etPhone, "13900000002");
        String code = code(activity);
        // Whatever code was sent, the other of two six-digit values is typed, so the code is
        // always wrong.
        type(activity, R.id.etVerification, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.etPassword, "abcdef");
        click(activity, R.id.btnNext);
        toast("验证码错误");
        // A wrong code starts no second step.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // A fresh first step reaches the second step; registering with only a nickname and no
        // avatar must be refused and leave the screen open.
        RegisterNextActivity next = firstStep(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        type(next, R.id.etNickname, "小提琴手");
        click(next, R.id.btnRegister);
        assertEquals(next.getString(R.string.registered_please_upload_avatar), ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
    }
}
