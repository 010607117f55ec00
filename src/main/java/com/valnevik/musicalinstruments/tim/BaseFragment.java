/*
 * Fragment base that navigates with fragment transactions, each added to the back stack so
 * backward can undo it.
 */
package com.valnevik.musicalinstruments.tim;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class BaseFragment extends Fragment {

    /**
     * getId() is this fragment's container id, so the new fragment takes this one's place.
     */
    public void forward(Fragment fragment, boolean hide){
        forward(getId(), fragment, null, hide);
    }

    /**
     * @param id          R.id.container 一般需要传入父容器的id
     * @param backStackId 一般传null，作为回退栈记录的名称
     * @param hide        true使用hide模式，否则replace。
     */
    public void forward(int id, Fragment fragment, String backStackId, boolean hide) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hide keeps this fragment alive under the new one; replace removes it until the back
        // stack is popped.
        if (hide) {
            fragmentTransaction.hide(this);
            fragmentTransaction.add(id, fragment);
        } else {
            fragmentTransaction.replace(id, fragment);
        }
        fragmentTransaction.addToBackStack(backStackId);
        // Commits without throwing even after the activity saved its state, though the transaction
        // may then be lost.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void backward() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
    }

}
