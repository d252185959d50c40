package unnamed;

import java.util.Date;

/**
 * A date that can be moved by whole days; its year and month read as those of java.util.Date, its
 * day is the day of the month.
 */
public final class CalendarDate {
	private Date date;

	public CalendarDate(Date date) {
		this.date = date;
	}

	public void addDays(int days) {
		// The L makes the product long; in int, 25 days (2160000000 ms) would overflow.
		date = new Date(date.getTime() + days * 86400000L);
	}

	public int getYear() {
		return date.getYear();
	}

	public int getMonth() {
		return date.getMonth();
	}

	public int getDay() {
		return date.getDate();
	}
}
