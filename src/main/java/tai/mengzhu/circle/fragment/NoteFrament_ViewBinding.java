/*
 * Binds NoteFrament's list, top bar and ad container by id from the root view it is given. It
 * wires the add button's clicks to NoteFrament.onClick through a listener that ignores rapid
 * repeats. Each lookup throws if its view is missing or of the wrong type, and unbind clears
 * nothing.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NoteFrament_ViewBinding implements Unbinder
{

    @UiThread
    public NoteFrament_ViewBinding(final NoteFrament target, View source) {
        target.list = Utils.findRequiredViewAsType(source,R.id.list,"field 'list'",RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source,R.id.topbar,"field 'topbar'",QMUITopBarLayout.class);
        target.fl = Utils.findRequiredViewAsType(source,R.id.fl,"field 'fl'",FrameLayout.class);

        Utils.findRequiredView(source, R.id.qib_add, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
