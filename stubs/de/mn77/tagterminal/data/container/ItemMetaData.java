// Stand-in for the maker's terminal framework: what a store knows of every item.
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

public class ItemMetaData {

	private final ItemID		id;
	private String				title;
	private final String[]		tags;
	private final int			hits;
	private final I_DateTime	created;
	private final I_DateTime	changed;
	private boolean				trash;
	private final long			size;


	public ItemMetaData( final ItemID id, final String title, final String[] tags, final int hits, final I_DateTime created, final I_DateTime changed, final boolean trash, final long size ) {
		this.id = id;
		this.title = title;
		this.tags = tags;
		this.hits = hits;
		this.created = created;
		this.changed = changed;
		this.trash = trash;
		this.size = size;
	}

	public ItemMetaData( final ItemMetaData s ) { this( s.id, s.title, s.tags, s.hits, s.created, s.changed, s.trash, s.size ); }


	public I_DateTime getChanged() { return this.changed; }

	public I_DateTime getCreated() { return this.created; }

	public int getHits() { return this.hits; }

	public ItemID getID() { return this.id; }

	public long getSize() { return this.size; }

	public String[] getTags() { return this.tags; }

	public String getTitle() { return this.title; }

	public boolean getTrash() { return this.trash; }

	public void setTitle( final String title ) { this.title = title; }

	public void setTrash( final boolean trash ) { this.trash = trash; }

}
