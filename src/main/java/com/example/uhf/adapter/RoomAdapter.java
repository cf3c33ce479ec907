/*
 * Lists rooms with their address, product count and the responsible employees, and opens the
 * product screen for the room that is tapped. A Filter narrows the shown list by name or address.
 * Results are computed from a snapshot of the rooms taken in the constructor and are written back
 * into the live list that the adapter binds from.
 */
package com.example.uhf.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.ProductActivity;
import com.example.uhf.R;
import com.example.uhf.classes.Employee;
import com.example.uhf.classes.Room;
import com.example.uhf.token.Selected;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> implements Filterable {
    private List<Room> rooms;
    /**
     * A copy made at construction, so filtering always searches the original set even after the
     * live list has been replaced by earlier results.
     */
    private List<Room> roomsFull;
    private Context context;

    public RoomAdapter(Context context, List<Room> rooms) {
        this.context = context;
        this.rooms = rooms;
        this.roomsFull = new ArrayList<>(rooms);
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        Room room = rooms.get(position);
        List<Employee> employees = room.getEmployees();
        // Names are joined with ", " and the trailing separator is trimmed afterwards, so two
        // employees "x" and "y" give "x, y, " and then "x, y".
        StringBuilder employeeNames = new StringBuilder();

        if (employees != null && !employees.isEmpty()) {
            for (Employee employee : employees) {
                employeeNames.append(employee.getEmployeeName()).append(", ");
            }
        }

        // With no employees the row is cleared and hidden, so a recycled holder never shows
        // another room's names.
        if (employeeNames.length() > 0) {
            employeeNames.setLength(employeeNames.length() - 2);
            holder.responsibles.setText(employeeNames.toString());
            holder.responsibles.setVisibility(View.VISIBLE);
        } else {
            holder.responsibles.setText("");
            holder.responsibles.setVisibility(View.GONE);
        }

        holder.id.setText(String.valueOf(room.getId()));
        holder.name.setText(room.getName());
        holder.address.setText(room.getAddress());
        holder.count.setText(String.valueOf(room.getProduct_count_count()));

        holder.itemView.setOnClickListener(view -> {
            int roomId = room.getId();
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra("ROOM_ID", roomId);
            // The chosen room is also recorded in the static Selected fields, in addition to the
            // ROOM_ID extra.
            Selected.from = "room";
            Selected.id = roomId;
            Selected.name = room.getName();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView id, name, address, count, responsibles;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.id);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            count = itemView.findViewById(R.id.count);
            responsibles = itemView.findViewById(R.id.responsibles);
        }
    }

    @Override
    public Filter getFilter() {
        return roomFilter;
    }

    private Filter roomFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Room> filteredList = new ArrayList<>();
            // An empty or null query restores every room from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(roomsFull);
            } else {
                // Matching is a case-insensitive substring test on either the name or the address,
                // with the query trimmed first.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Room room : roomsFull) {
                    if (room.getName().toLowerCase().contains(filterPattern) ||
                            room.getAddress().toLowerCase().contains(filterPattern)) {
                        filteredList.add(room);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the contents of the live list in place rather than swapping the reference,
            // and then redraws every row.
            rooms.clear();
            rooms.addAll((List<Room>) results.values);
            notifyDataSetChanged();
        }
    };
}
