/*
 * Base for charts that collect values before drawing. fnAdicionaValor stores each value in a
 * Coluna of m_Colunas: by column title for numeric values, and in the first column for period
 * values. A subclass's fnGeraGrafico then reads m_Colunas, builds m_JFreeChart and calls
 * fnCompletaGrafico to place it in the panel. fnExporta writes the built chart to a PNG file.
 */
package libjava.componentes.grafico;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.File;

import libjava.componentes.Painel;
import libjava.tipos.TipoData;
import libjava.tipos.Vetor;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

public abstract class GraficoPadrao extends Painel
{
	protected JFreeChart m_JFreeChart = null;
	protected Rectangle2D.Double m_DataArea = null;
	protected String m_Titulo; 
	protected String m_TituloRecursos; 
	/**
	 * Columns in the order they were first used; each holds its values in insertion order.
	 */
	protected Vetor m_Colunas = new Vetor();

	/**
	 * Optional background colour, applied to the chart in fnCompletaGrafico when it is not null.
	 */
	public Color m_Cor = null;
	
	/**
	 * Named group of values; subclasses use its title as the series name for numeric values.
	 */
	protected class Coluna
	{
		public String m_Titulo;
		public Vetor m_Valores = new Vetor();

		public Coluna (String p_Titulo)
		{
			m_Titulo = p_Titulo;
		}		

		public String toString()
		{
			return m_Titulo;
		}
	}
	
	/**
	 * Common part of every value: its title and an optional colour, where null leaves the
	 * renderer's own colour.
	 */
	class Valor
	{
		public String m_Titulo;
		public Color m_Cor = null;
		
		public Valor (String p_Titulo, Color p_Cor)
		{
			m_Titulo = p_Titulo;
			m_Cor = p_Cor;
		}		
	}

	class ValorNumerico extends Valor
	{
		public double m_Valor;
		
		public ValorNumerico (String p_Titulo, double p_Valor, Color p_Cor)
		{
			super (p_Titulo, p_Cor);
			
			m_Valor = p_Valor;
		}
	}
		
	class ValorNumericoPeriodo extends Valor
	{
		public TipoData m_DataInicio;
		public TipoData m_DataFim;
		public double m_Valor;
		
		public ValorNumericoPeriodo (String p_Titulo, TipoData p_DataInicio, TipoData p_DataFim, Color p_Cor)
		{
			super (p_Titulo, p_Cor);

			m_DataInicio = p_DataInicio;
			m_DataFim = p_DataFim;
			// Without a given value, the period value holds -1.
			m_Valor = -1;
		}		

		public ValorNumericoPeriodo (String p_Titulo, double p_Valor, TipoData p_DataInicio, TipoData p_DataFim, Color p_Cor)
		{
			super (p_Titulo, p_Cor);

			m_DataInicio = p_DataInicio;
			m_DataFim = p_DataFim;
			m_Valor = p_Valor;
		}		
	}
	
	public GraficoPadrao (String p_Titulo, String p_TituloRecursos)
	{
		super (1);

		m_Titulo = p_Titulo;
		m_TituloRecursos = p_TituloRecursos;
	}

	/**
	 * Returns the column that fnProcura finds for this title, or creates and appends a new one.
	 * Repeated titles therefore add to the same column.
	 */
	public Coluna fnColuna (String p_Titulo)
	{
		Coluna l_Coluna = (Coluna)m_Colunas.fnProcura(p_Titulo);

		if (l_Coluna == null)
		{
			l_Coluna = new Coluna (p_Titulo);
			
			m_Colunas.fnAdiciona (l_Coluna);
		}
		
		return l_Coluna;
	}

	/**
	 * The overloads without a colour pass null.
	 */
	public void fnAdicionaValor (String p_Titulo, String p_Recurso, double p_Valor)
	{
		fnAdicionaValor (p_Titulo, p_Recurso, p_Valor, null);
	}
	
	public void fnAdicionaValor (String p_Recurso, TipoData p_DataInicio, TipoData p_DataFim)
	{
		fnAdicionaValor (p_Recurso, p_DataInicio, p_DataFim, null);
	}
	
	public void fnAdicionaValor (String p_Recurso, double p_Valor, TipoData p_DataInicio, TipoData p_DataFim)
	{
		fnAdicionaValor (p_Recurso, p_Valor, p_DataInicio, p_DataFim, null);
	}

	public void fnAdicionaValor (String p_Titulo, String p_Recurso, double p_Valor, Color p_Cor)
	{
		Coluna l_Coluna = fnColuna (p_Titulo);

		l_Coluna.m_Valores.fnAdiciona ( new ValorNumerico (p_Recurso, p_Valor, p_Cor) );
	}

	public void fnAdicionaValor (String p_Recurso, TipoData p_DataInicio, TipoData p_DataFim, Color p_Cor)
	{
		Coluna l_Coluna;
		
		// Period values always go into the first column, and an untitled column is created if none
		// exists yet. Once a numeric value has been added, they join whichever column was created
		// first.
		if (m_Colunas.fnQtd() == 0)
		{
			l_Coluna = new Coluna ("");
			m_Colunas.fnAdiciona (l_Coluna);
		}
		else
			l_Coluna = (Coluna)m_Colunas.fnElemento (0);
		
		l_Coluna.m_Valores.fnAdiciona ( new ValorNumericoPeriodo (p_Recurso, p_DataInicio, p_DataFim, p_Cor) );
	}
	
	public void fnAdicionaValor (String p_Recurso, double p_Valor, TipoData p_DataInicio, TipoData p_DataFim, Color p_Cor)
	{
		Coluna l_Coluna;
		
		if (m_Colunas.fnQtd() == 0)
		{
			l_Coluna = new Coluna ("");
			m_Colunas.fnAdiciona (l_Coluna);
		}
		else
			l_Coluna = (Coluna)m_Colunas.fnElemento (0);

		l_Coluna.m_Valores.fnAdiciona ( new ValorNumericoPeriodo (p_Recurso, p_Valor, p_DataInicio, p_DataFim, p_Cor) );
	}

	public abstract void fnGeraGrafico();

	/**
	 * Must be called after m_JFreeChart has been built. Unless both sizes are positive, the
	 * preferred size stays unset. removeAll replaces a chart from an earlier call.
	 */
	public void fnCompletaGrafico (int p_Largura, int p_Altura)
	{
		if ( m_Cor != null)
			m_JFreeChart.setBackgroundPaint ( m_Cor );
		
		ChartPanel l_ChartPanel = new ChartPanel (m_JFreeChart);

		if (p_Largura > 0 && p_Altura > 0)
			l_ChartPanel.setPreferredSize (new Dimension (p_Largura, p_Altura));
			
		removeAll();
		add (l_ChartPanel);
	}

	/**
	 * Does nothing before a chart exists. Write errors are printed, not thrown.
	 */
	public void fnExporta (int p_X, int p_Y, String p_NomeArq)
	{
		if (m_JFreeChart == null)
			return;
			
		try
		{
			ChartRenderingInfo l_Info = new ChartRenderingInfo();

			ChartUtilities.saveChartAsPNG(
				new File(p_NomeArq),
				m_JFreeChart,
				p_X,
				p_Y,
	            l_Info
			);

			// Stores the plot's data area from the rendering just written.
			m_DataArea = (Rectangle2D.Double)l_Info.getPlotInfo().getDataArea();
		}
		catch (Exception e)
		{
			System.out.println ("Erro ao gerar a imagem " + e.toString());
			e.printStackTrace();
		}
	}
}
