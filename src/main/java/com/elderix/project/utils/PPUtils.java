/*
 * Deduplicates browse records by a user id chosen by type and returns them sorted by that id.
 */
package com.elderix.project.utils;

import com.elderix.tutuyue.bean.BrowseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PPUtils {

    public static List<BrowseResponse> removeDupliById(List<BrowseResponse> persons, int type) {




        Set<BrowseResponse> set ;//new用接口引用对象，而不用实实在在的类比如：TreeSet
        if (type == 0){
            // Type 0 keys on getUserid_see and any other type keys on getSee_userid. A null id
            // throws NullPointerException in the comparator.
            set = new TreeSet<>((o1, o2) -> o1.getUserid_see().compareTo(o2.getUserid_see()));

        }else{
            set = new TreeSet<>((o1, o2) -> o1.getSee_userid().compareTo(o2.getSee_userid()));

        }

        for (int i = 0; i< persons.size();i++){
            persons.get(i).setType(type);
        }

        // The first record per id is kept, so ids 5, 3, 5 give 3 then the first 5. setType has
        // already run on every input record, including the dropped ones.
        set.addAll(persons);

        return new ArrayList<BrowseResponse>(set);

    }
}
