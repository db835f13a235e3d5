/*
 * Keeps one shared list of BaseFragment objects behind a lazily created singleton. push appends
 * any non-null fragment, even one already in the list, and pull removes the first equal entry.
 */
package cn.talrolor.cdb.manager;

import cn.talrolor.cdb.base.BaseFragment;

import java.util.ArrayList;

/**
 * fragment堆栈管理
 */
public class FragmentManger {
    private  ArrayList<BaseFragment> fragments=new ArrayList<>();
    public static FragmentManger get(){
        return FragmentStackHolder.instance;
    }

    /**
     * 添加fragment到空间
     * @param fragment
     */
    public void push(BaseFragment fragment){
        if(fragment==null){
            return;
        }
        fragments.add(fragment);
    }

    /**
     * 移除fragment
     * @param fragment
     */
    public void pull(BaseFragment fragment){
        fragments.remove(fragment);
    }
    /**
     * The JVM creates instance when this holder class is first used, which happens on the first
     * get() call, and class initialisation is thread-safe.
     */
    private static class FragmentStackHolder{
        public static FragmentManger instance=new FragmentManger();
    }
}
