/*
 * Parceler converter that stores a TtxModel list as a count followed by each element wrapped as a
 * Parcelable. The count -1 encodes a null list, so null and empty lists stay distinct through a
 * round trip. fromParcel must read in exactly the order toParcel wrote.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.parcelConverter;

import android.os.Parcel;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

@SuppressWarnings("NullableProblems")
public class ListTtxConverter implements ParcelConverter<List<TtxModel>> {

    @Override
    public void toParcel(List<TtxModel> input, Parcel parcel) {
        if (input == null) {
            // -1 marks a null list; an empty list writes 0 and no elements.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(input.size());
            for (TtxModel ttxModel : input) {
                parcel.writeParcelable(Parcels.wrap(ttxModel), 0);
            }
        }
    }

    @Override
    public List<TtxModel> fromParcel(Parcel parcel) {
        // A negative count, meaning -1 from toParcel, yields null; 0 yields an empty ArrayList.
        final int n = parcel.readInt();
        if (n < 0) return null;

        List<TtxModel> list = new ArrayList<>();

        for (int i = 0; i < n; i++) {
            // Each element is read with TtxModel's class loader and unwrapped back from its
            // Parceler wrapper.
            list.add(Parcels.<TtxModel>unwrap(parcel.readParcelable(TtxModel.class.getClassLoader())));
        }
        return list;
    }
}
